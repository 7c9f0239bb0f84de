#!/bin/bash
# Android resources for a plain-Maven build. exec-maven-plugin runs this in generate-sources, after
# maven-dependency-plugin has copied every AAR to target/aar/<scope>/*.aar.
#  1. unzip each AAR to target/aar/x/<name>/ and its classes.jar (+ libs/*.jar) into target/classes
#     (test-scope AARs, e.g. androidx.test:monitor, into target/test-classes)
#  2. aapt (aapt 1, Debian) compiles src/main/res + each AAR's res/ against the Android 10 framework-res.apk
#     into target/resources.ap_ and writes R.java (target/generated-sources/r) for the app package and for
#     every package whose R the library classes use, except packages with a hand-kept src/main/java/<pkg>/R.java
#  3. writes target/test-classes/com/android/tools/test_config.properties: where Robolectric finds the
#     manifest and the resource APK
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/../.."
B=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
for t in aapt unzip; do command -v $t >/dev/null || { echo "missing $t: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }; done
[ -f $FW ] || { echo "missing $FW: apt-get install -y android-framework-res" >&2; exit 1; }

# The copied AARs are deleted at the end of every run, so target/aar never holds a stale version.
aars=$(cd $B/aar && ls */*.aar | sort)
trap 'rm -f $B/aar/*/*.aar' EXIT
# Up to date? Same AARs as last time and no source newer than the resource APK.
if [ -f $B/resources.ap_ ] && [ "$aars" = "$(cat $B/aar/list.txt 2>/dev/null)" ] && [ -z "$(find pom.xml src/build \
      src/main/AndroidManifest.xml src/main/res src/main/assets $(find src/main/java -name R.java) -newer $B/resources.ap_ \
      -print -quit 2>/dev/null)" ]; then exit 0; fi

rm -rf $B/aar/x $B/generated-sources/r $B/resources.ap_
mkdir -p $B/aar/x $B/classes $B/test-classes/com/android/tools $B/generated-sources/r
res=() assets=() rpkgs=()
for aar in $B/aar/*/*.aar; do
  d=$B/aar/x/$(basename $aar .aar)
  unzip -q -o $aar -d $d
  case $aar in */test/*) out=$B/test-classes ;; *) out=$B/classes ;; esac
  for j in $d/classes.jar $d/libs/*.jar; do unzip -q -o $j -d $out; done
  [ $out = $B/classes ] || continue
  [ -n "$(ls -A $d/res 2>/dev/null)" ] && res+=(-S $d/res)
  [ -n "$(ls -A $d/assets 2>/dev/null)" ] && assets+=(-A $d/assets)
  # R classes the library code refers to (normally only its own package's)
  rpkgs+=($(grep -aoE '[A-Za-z0-9_]+(/[A-Za-z0-9_]+)*/R\$[a-z]+' <(unzip -p $d/classes.jar) | sed -E 's#/R\$[a-z]+$##' || true))
done
extra=$(printf '%s\n' "${rpkgs[@]}" | sort -u | while read -r p; do
  [ "$p" = android ] || [ -f src/main/java/$p/R.java ] || echo ${p//\//.}; done | paste -sd:)
[ -d src/main/assets ] && assets=(-A src/main/assets "${assets[@]}")

# First -S wins: app res first, then the libraries (alphabetical; no two of them define the same resource).
cmd=(aapt package -f -m --auto-add-overlay
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}"
  -I $FW -J $B/generated-sources/r -F $B/resources.ap_ --extra-packages "$extra")
echo "${cmd[@]}" > $B/aapt-command.txt
"${cmd[@]}"

echo "$aars" > $B/aar/list.txt
cat > $B/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
EOF
