#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs, runs aapt over the app's
# resources and theirs (R + target/resources.ap_), and writes Robolectric's test_config.
set -e
cd "$(dirname "$0")"
T=$PWD/target
rm -rf "$T/aar-x"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r" "$T/robolectric/com/android/tools"
RES=""
PKGS=""
for a in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$a" .aar)"
  unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'; fi
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    RES="$RES -S $d/res"
  fi
  PKGS="$PKGS:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
ASSETS=""
if [ -d src/main/assets ]; then ASSETS="-A src/main/assets"; fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES $ASSETS \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${PKGS#:}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/robolectric/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
EOF
# Every R.<type>.<name> that the app's code uses must exist in the generated R.
definidos=$(awk '/public static final class/ {c=$5} /public static final int / {split($5, a, "="); print c "." a[1]}' \
  "$T/generated-sources/r/es/cyvovel/mikadi/R.java" | sort -u)
usados=$(grep -rhoE '(android\.)?\bR\.[a-z]+\.[A-Za-z0-9_]+' src/main/java/es | grep -v '^android\.' | cut -d. -f2- | sort -u)
faltan=$(comm -13 <(echo "$definidos") <(echo "$usados"))
if [ -n "$faltan" ]; then echo "Recursos que el código usa y no existen:" $faltan >&2; exit 1; fi
