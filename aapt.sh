#!/bin/bash
# Unpacks the AAR and apklib libraries, puts their classes in target/classes and makes R and
# target/resources.ap_ with Debian's aapt from the app's res and each library's res.
set -e
cd target
mkdir -p classes r lib
res=(-S ../src/main/res)
packages=()
for f in deps/*; do
  d=lib/$(basename "${f%.*}")
  mkdir -p "$d" && (cd "$d" && jar xf "../../$f")
  if [ -f "$d/classes.jar" ]; then (cd classes && jar xf "../$d/classes.jar"); fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_
