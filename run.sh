#!/bin/bash
# Builds if needed, starts the stand-in server and the program pointed at it, under $DISPLAY.
# CALLELIA_PORT chooses the server's port (default 8790).
set -e
cd "$(dirname "$0")"
PORT="${CALLELIA_PORT:-8790}"

if [ ! -f target/classpath.txt ] || [ -n "$(find pom.xml src/main stubs -newer target/classpath.txt -type f 2>/dev/null | head -n 1)" ]; then
    mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
fi
CP="target/classes:$(cat target/classpath.txt)"
# Cameras appear under /Volumes (stubs/bin/make-camera); the program watches that folder.
mkdir -p /Volumes

java -cp "$CP" com.callelia.stubs.server.ServerMainKt --port "$PORT" --data stubs/server/data --store target/stand-in-store &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT INT TERM
until (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null; do
    kill -0 $SERVER 2>/dev/null || { echo "the stand-in server did not start" >&2; exit 1; }
    sleep 0.5
done

URLS=""
for HOST in clients3.google.com vendor.example www.strava.com accounts.google.com oauth2.googleapis.com \
    www.googleapis.com youtube.googleapis.com upride.example api.mapbox.com tile.openstreetmap.org \
    api.ipify.org geo.example api.mixpanel.com; do
    URLS="$URLS -Dcallelia.url.$HOST=http://127.0.0.1:$PORT/$HOST"
done

PATH="$PWD/stubs/bin:$PATH" java -Dcompose.application.resources.dir="$PWD/app-resources" -Dprism.order=sw $URLS \
    -Dcallelia.sentry.dsn="http://key@127.0.0.1:$PORT/sentry.example/1" \
    -cp "$CP" com.callelia.desktop.MainKt "$@"
