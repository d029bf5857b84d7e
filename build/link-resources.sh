#!/bin/bash
# Build step, run by Maven (exec-maven-plugin) once the aars are copied to target/aars: puts each
# aar's classes on the classpath (target/classes), links the app's resources with work-runtime's
# and startup-runtime's into target/app.apk, compiles androidx.work.R and androidx.startup.R from
# that link, and tells Robolectric where the manifest and the apk are.
set -e
t=$PWD/target
rm -rf "$t/aar" "$t/flat" "$t/gen"
mkdir -p "$t/classes" "$t/flat" "$t/gen" "$t/test-classes/com/android/tools"
for a in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "$a")
  if [ -f "$d/classes.jar" ]; then (cd "$t/classes" && jar xf "$d/classes.jar"); fi
done
flats=()
for r in src/main/res "$t"/aar/work-runtime-*/res "$t"/aar/startup-runtime-*/res; do
  f=$t/flat/$(basename "$(dirname "$r")").zip
  aapt2 compile --dir "$r" -o "$f" && flats+=("$f")
done
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  -o "$t/app.apk" --java "$t/gen" --custom-package androidx.work --extra-packages androidx.startup "${flats[@]}"
javac -d "$t/classes" $(find "$t/gen" -name R.java)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/app.apk
android_custom_package=net.sourceforge.mibevo
PROPS
