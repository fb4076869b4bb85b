#!/bin/bash
# Unpacks the AAR libraries, puts their classes on the build's class path, makes R and the
# resource package with Debian's aapt, and builds the stand-in native library.
set -e
cd "$(dirname "$0")/.."
res=""; pkgs=""
for f in target/aar-files/*.aar; do
  d=target/aar/$(basename "$f" .aar)
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes -x 'META-INF/*'
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    # aapt reads ids only in the <item type="id"> form.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
mkdir -p target/generated-sources/r target/native
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r --extra-packages "${pkgs#:}" -F target/resources.ap_
gcc -shared -fPIC -o target/native/libMyColorData.so stubs/native/MyColorData.c
