#!/bin/bash
# android-prep.sh <target-dir> <basedir> [extra R package...]
# 1) unzip every AAR that maven-dependency-plugin copied to <target>/aar-files/{main,test}/ into <target>/aars-{main,test}/<name>/
#    and its classes.jar (+ libs/*.jar) into <target>/aar-classes (main) or <target>/aar-test-classes (test-only)
# 2) aapt v1 over app res + main AAR res -> <target>/generated-sources/r (R.java per package) and <target>/res.ap_
set -euo pipefail
T=$1 B=$2; shift 2
for scope in main test; do
  dest=$T/aar-classes; [ $scope = test ] && dest=$T/aar-test-classes
  stamp=$T/aars-$scope.stamp; list=$(ls "$T"/aar-files/$scope/ 2>/dev/null | sort | md5sum)
  [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$list" ] && continue
  rm -rf "$dest" "$T/aars-$scope"; mkdir -p "$dest" "$T/aars-$scope"
  for f in "$T"/aar-files/$scope/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar); d=$T/aars-$scope/$n
    mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 2>/dev/null || true; done
  done
  echo "$list" > "$stamp"
done
bash "$B/scripts/aapt-link.sh" "$T/aars-main" "$B/src/main/AndroidManifest.xml" "$B/src/main/res" "$T/generated-sources/r" "$T/res.ap_" "$@"
