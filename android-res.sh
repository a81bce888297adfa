#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin has
# copied the AARs to target/aar/main (compile+runtime) and target/aar/all (every scope).
#  1. copies src/main/java to target/src, less the files the pom's held.back list names;
#  2. unpacks every AAR; its classes.jar and libs/*.jar go to target/classes (test-only AARs:
#     target/test-classes), since Maven itself puts no AAR on a class path;
#  3. runs Debian's aapt over src/main/res plus the AARs' res/: R.java for the app package and,
#     via --extra-packages, for every library package that has an R, and the resource APK
#     target/resources.ap_;
#  4. writes com/android/tools/test_config.properties, through which Robolectric finds them.
# Needs: apt-get install aapt android-framework-res unzip
set -euo pipefail
cd "$(dirname "$0")"
APP_PACKAGE=com.torderex.sharedcode
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=$PWD/target
command -v aapt >/dev/null && [ -f "$FRAMEWORK_RES" ] ||
  { echo "android-res.sh: needs aapt and $FRAMEWORK_RES (apt-get install aapt android-framework-res)" >&2; exit 1; }

rm -rf "$T/src" && cp -r src/main/java "$T/src"
while read -r f; do
  [ -n "$f" ] || continue
  [ -e "$T/src/$f" ] || { echo "android-res.sh: held-back file $f is not in src/main/java" >&2; exit 1; }
  rm "$T/src/$f"
done <<< "${HELD_BACK:-}"

rm -rf "$T/aar/x" "$T/generated-sources/r"
mkdir -p "$T/aar/x" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
res=() pkgs=()
for aar in "$T"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/x/$name
  unzip -q -o "$aar" -d "$dir"
  if [ -e "$T/aar/main/$name.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
  done
  [ "$out" = "$T/classes" ] || continue
  if [ -d "$dir/res" ]; then
    # aapt v1 reads no forward @id references, no re-declared android: attributes with a format,
    # and no <id> shorthand
    sed -i 's|"@id/|"@+id/|g' "$dir"/res/layout*/*.xml 2>/dev/null || true
    sed -i -E 's/<attr format="[a-z|]+" name="(android:[A-Za-z]+)"/<attr name="\1"/g' "$dir"/res/values*/*.xml 2>/dev/null || true
    sed -i -E 's|<id name="([^"]+)" */>|<item type="id" name="\1"/>|g' "$dir"/res/values*/*.xml 2>/dev/null || true
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  fi
done

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
