#!/usr/bin/env bash
# README's start command: builds, then runs the app under Robolectric from SplashActivity with
# the backend stand-in behind it (src/test/java/com/yd/lawyer/host/StartHarness.java).
# Commands come from standard input; a script file can be piped in.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -ntp -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.logging=stderr \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  org.junit.runner.JUnitCore com.yd.lawyer.host.StartHarness
