#!/usr/bin/env bash
# Installs MariaDB from Debian's packages if missing, starts it on localhost:3306 and
# prepares the database `colegio` with the user colegio/colegio. Safe to run twice.
set -eu
if ! command -v mariadbd >/dev/null 2>&1 && ! command -v mysqld >/dev/null 2>&1; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
  mkdir -p /run/mysqld
  chown mysql:mysql /run/mysqld 2>/dev/null || true
  (mariadbd-safe --user=mysql --bind-address=127.0.0.1 >/dev/null 2>&1 &)
  for i in $(seq 1 60); do
    mariadb-admin ping --silent >/dev/null 2>&1 && break
    sleep 1
  done
fi
mariadb -u root <<'SQL'
CREATE DATABASE IF NOT EXISTS colegio CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'colegio'@'localhost' IDENTIFIED BY 'colegio';
CREATE USER IF NOT EXISTS 'colegio'@'127.0.0.1' IDENTIFIED BY 'colegio';
GRANT ALL PRIVILEGES ON colegio.* TO 'colegio'@'localhost';
GRANT ALL PRIVILEGES ON colegio.* TO 'colegio'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL
