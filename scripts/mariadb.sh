#!/usr/bin/env bash
# Installs Debian's mariadb-server where it is missing, starts it (it listens on 127.0.0.1 only)
# where none runs, and makes the user and database that src/main/resources/gamelog.properties names.
# The user may make the tests' own databases too: everything named gamelog*.
set -euo pipefail
export PATH="$PATH:/usr/sbin:/sbin"
if ! command -v mariadbd >/dev/null 2>&1; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
	service mariadb start
fi
mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS gamelog DEFAULT CHARSET utf8mb4;
CREATE USER IF NOT EXISTS 'gamelog'@'localhost' IDENTIFIED BY 'gamelog';
CREATE USER IF NOT EXISTS 'gamelog'@'127.0.0.1' IDENTIFIED BY 'gamelog';
GRANT ALL ON `gamelog%`.* TO 'gamelog'@'localhost';
GRANT ALL ON `gamelog%`.* TO 'gamelog'@'127.0.0.1';
SQL
