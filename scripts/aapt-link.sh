#!/bin/bash
# aapt-link.sh <aars-dir> <app-manifest> <app-res> <out-java-dir> <out-apk> [extra app package...]
# Links the app's res and every unpacked AAR's res with Debian's aapt v1 against framework-res.apk (API 29).
set -euo pipefail
AARS=$1 MANIFEST=$2 APPRES=$3 OUTJ=$4 OUTAPK=$5; shift 5
FW=/usr/share/android-framework-res/framework-res.apk
STAGE=$(dirname "$OUTAPK")/aapt-stage; rm -rf "$STAGE" "$OUTJ"; mkdir -p "$STAGE" "$OUTJ"
RES=(); PKGS=("$@")
for d in "$AARS"/*/; do
  n=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -s "$d/R.txt" ] && PKGS+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$STAGE/$n"
    # F1 <id name="x"/> -> <item type="id" name="x"/>;  F2 drop format= on android: attr refs in declare-styleable
    find "$STAGE/$n" -path '*/values*' -name '*.xml' -exec sed -i -E -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    RES+=(-S "$STAGE/$n")
  fi
done
# F3 declare every @id/x referenced anywhere (aapt v1 wants ids declared before use)
mkdir -p "$STAGE/_fixups/values"
{ echo '<resources>'; grep -rhoE '"@id/[A-Za-z0-9_]+"' "$STAGE" "$APPRES" | sort -u | sed -E 's#"@id/([^"]+)"#  <item type="id" name="\1"/>#'; echo '</resources>'; } > "$STAGE/_fixups/values/fixup_ids.xml"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep . | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FW" \
  -S "$APPRES" -S "$STAGE/_fixups" "${RES[@]}" \
  $( [ -d "$(dirname "$APPRES")/assets" ] && echo -A "$(dirname "$APPRES")/assets" ) --extra-packages "$EXTRA" -J "$OUTJ" -F "$OUTAPK"
echo "aapt: linked $(( ${#RES[@]} / 2 )) AAR res dirs, $(find "$OUTJ" -name R.java | wc -l) R classes -> $OUTAPK"
