#!/usr/bin/env bash
# Makes the MariaDB server ready that stands for the plugin's MySQL server: installs and starts it
# when needed, then creates database and user with config.yml's defaults.
set -e
if [ ! -x /usr/sbin/mariadbd ]; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
	mkdir -p /run/mysqld
	chown mysql:mysql /run/mysqld 2>/dev/null || true
	start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd -- --user=mysql
	for i in $(seq 60); do
		mariadb-admin ping --silent >/dev/null 2>&1 && break
		sleep 1
	done
fi
mariadb -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS minecraft;
CREATE USER IF NOT EXISTS 'minecraft'@'localhost' IDENTIFIED BY 'enter_here';
CREATE USER IF NOT EXISTS 'minecraft'@'127.0.0.1' IDENTIFIED BY 'enter_here';
GRANT ALL ON minecraft.* TO 'minecraft'@'localhost';
GRANT ALL ON minecraft.* TO 'minecraft'@'127.0.0.1';
SQL
