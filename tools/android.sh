#!/usr/bin/env bash
# Android build step (run by Maven in generate-sources): puts the classes of every AAR dependency
# on the class path, and compiles the app's and the AARs' resources with aapt (v1) into R.java
# and the resource apk that Robolectric loads.
# Usage: tools/android.sh BASEDIR FRAMEWORK_RES_APK
set -euo pipefail
base=$1 framework=$2
t=$base/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aar-res" "$t/generated-sources/r"

unpack() { # aar-file dest-classes-dir
  local aar=$1 dest=$2 tmp
  tmp=$(mktemp -d)
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$tmp" 2>/dev/null || true
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$dest" -x 'META-INF/*' || true; fi
  done
  echo "$tmp"
}

packages=()
resdirs=()
stamp=$t/aar-res/.done
if [ ! -f "$stamp" ] || [ -n "$(find "$t/aars" -newer "$stamp" -name '*.aar' 2>/dev/null)" ]; then
  rm -rf "$t/aar-res"/*
  for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    tmp=$(unpack "$aar" "$t/classes")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1)
    mkdir -p "$t/aar-res/$name"
    echo "$pkg" > "$t/aar-res/$name/package"
    [ -s "$tmp/R.txt" ] && cp "$tmp/R.txt" "$t/aar-res/$name/R.txt"
    if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
      cp -r "$tmp/res" "$t/aar-res/$name/res"
      # three things aapt v1 can't read in newer AARs
      find "$t/aar-res/$name/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$t/aar-res/$name/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    rm -rf "$tmp"
  done
  for aar in "$t"/test-aars/*.aar; do
    [ -e "$t/aars/$(basename "$aar")" ] && continue
    tmp=$(unpack "$aar" "$t/test-classes"); rm -rf "$tmp"
  done
  touch "$stamp"
fi

for d in "$t"/aar-res/*/; do
  [ -d "$d/res" ] && resdirs+=(-S "$d/res")
done
# R packages that the project's code names besides its own; the AARs' R classes come from lib-r.py
extra=com.sky.sea:com.jph.takephoto:com.uuzuche.lib_zxing:com.lzy.ninegrid:com.applovin.sdk:com.mopub.mobileads.vungle:com.mopub.mobileads.mintegral
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
  -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
python3 "$base/tools/lib-r.py" "$t/generated-sources/r/${app//.//}/R.java" "$t/generated-sources/r" "$t"/aar-res/*/

# the Java sources as kotlinc reads them: without the first commit's partial com/sky/sea/R*.java
rm -rf "$t/java-for-kotlin"; cp -rs "$base/src/main/java" "$t/java-for-kotlin"
rm -f "$t/java-for-kotlin/com/sky/sea/R.java" "$t/java-for-kotlin/com/sky/sea/R\$color.java"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$app
PROPS
