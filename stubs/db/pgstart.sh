#!/usr/bin/env bash
# A throwaway PostgreSQL database standing in for the Oracle database (for the tests, CI, and trying the PL/SQL
# and database web services): initdb's a cluster in DIR as a non-root user (as root: the user pg, created when
# missing), starts it on 127.0.0.1:PORT, and on first start creates the user hr (password hr) with its database
# hrdb, the dictionary views (dictionary.sql) and the sample package and table (sample.sql). Prints the ./run
# setting for the connection; on a database already running it only prints it.
#   bash stubs/db/pgstart.sh [DIR [PORT]]       (default /tmp/webservices-pg 55439)
#   bash stubs/db/pgstart.sh stop [DIR]
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
bin=$(dirname "$(command -v initdb || ls /usr/lib/postgresql/*/bin/initdb | tail -1)")
as() { if [ "$(id -u)" = 0 ]; then runuser -u pg -- "$@"; else "$@"; fi; }
[ "$(id -u)" = 0 ] && { id pg >/dev/null 2>&1 || useradd -m pg; }
if [ "${1:-}" = stop ]; then as "$bin/pg_ctl" -D "${2:-/tmp/webservices-pg}" -m fast stop; exit; fi
dir=${1:-/tmp/webservices-pg}; port=${2:-55439}
if [ ! -f "$dir/PG_VERSION" ]; then
  mkdir -p "$dir"; [ "$(id -u)" = 0 ] && chown pg "$dir"
  as "$bin/initdb" -D "$dir" -U postgres --auth-local=trust --auth-host=scram-sha-256 >/dev/null
fi
as "$bin/pg_ctl" -D "$dir" status >/dev/null 2>&1 ||
  as "$bin/pg_ctl" -D "$dir" -w -l "$dir/log" -o "-p $port -k $dir -c listen_addresses=127.0.0.1" start >/dev/null
port=$(sed -n 4p "$dir/postmaster.pid")
sql() { as "$(command -v psql || echo "$bin/psql")" -X -q -h "$dir" -p "$port" -v ON_ERROR_STOP=1 "$@"; }
if [ -z "$(sql -U postgres -d postgres -tAc "SELECT 1 FROM pg_database WHERE datname = 'hrdb'")" ]; then
  sql -U postgres -d postgres -c "CREATE ROLE hr LOGIN PASSWORD 'hr'" -c "CREATE DATABASE hrdb OWNER hr"
  sql -U postgres -d hrdb < "$here/dictionary.sql"
  sql -U hr -d hrdb < "$here/sample.sql"
fi
echo "JAVA_OPTS=\"-Dhost.db.connection=hrdb=jdbc:postgresql://127.0.0.1:$port/hrdb -Dhost.db.user=hr -Dhost.db.password=hr\""
