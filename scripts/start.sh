#!/usr/bin/env bash
# The start: builds the app and runs it under Robolectric from its launcher activity, driven by
# actions typed on standard input (see README). Usage: scripts/start.sh < actions.txt
# BUILD_DIR (default: target) picks the build folder; NO_BUILD=1 runs what is already built there.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${BUILD_DIR:-target}")
[ -n "${NO_BUILD:-}" ] || mvn -B -q test-compile -Dbuild.dir="$T" >&2 </dev/null
exec java -Xmx4g --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false \
  -cp "$T/test-classes:$T/classes:$T/aar-classes:$T/aar-test-classes:$(cat "$T/test-classpath.txt")" \
  com.obsavia.loreal.PersoLips.host.Phone
