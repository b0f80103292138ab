// Stand-in for the CraftBukkit 1.7.10 server: marks a listener's handler method and its priority.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {

	EventPriority priority() default EventPriority.NORMAL;
}
