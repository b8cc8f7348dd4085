#!/usr/bin/env bash
# README's start command: builds, then runs the app under Robolectric from SplashActivity with
# the backend stand-in behind it (src/test/java/com/yd/lawyer/host/StartHarness.java).
# Commands come from standard input; a script file can be piped in. Arguments are Java options
# for the app's host, e.g. -Dlawyer.location=30.27,120.16,杭州市 (README). java.io is opened for the
# native graphics (BitmapFactory.decodeFile closes its descriptor by reflection).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -ntp -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt </dev/null >&2
exec java "$@" -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging=stderr --add-opens java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  org.junit.runner.JUnitCore com.yd.lawyer.host.StartHarness
