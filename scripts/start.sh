#!/usr/bin/env bash
# The start: builds the app and runs it under Robolectric from its launcher activity, driven by
# actions typed on standard input (see README). Usage: scripts/start.sh < actions.txt
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile >&2
T=target
exec java -Xmx4g -Drobolectric.usePreinstrumentedJars=false \
  -cp "$T/test-classes:$T/classes:$T/aar-classes:$T/aar-test-classes:$(cat $T/test-classpath.txt)" \
  com.obsavia.loreal.PersoLips.host.Phone
