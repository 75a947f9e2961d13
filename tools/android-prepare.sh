#!/bin/bash
# Runs in generate-sources (exec-maven-plugin). Input: target/aars/*.aar (maven-dependency-plugin:copy-dependencies, includeTypes=aar).
# 1) unpack each AAR; 2) put classes.jar (+libs/*.jar) contents into target/classes (on javac/kotlinc classpath);
# 3) aapt (v1, Debian) -> R.java for app + library packages, and resources.ap_ for Robolectric.
set -euo pipefail
BASE="$1"; APP_RES="$2"; MANIFEST="$3"; EXTRA_APP_PKGS="$4"; CLASSES_ONLY="${5:-^$}"; JETIFY="${6:-^$}"; FW=/usr/share/android-framework-res/framework-res.apk
T="$BASE/target"; OUT="$T/aar"; CLS="$T/classes"; GEN="$T/generated-sources/r"; AND="$T/android"
rm -rf "$OUT" "$GEN" "$T/build-src" "$T/kotlin-classes"; mkdir -p "$OUT" "$CLS" "$GEN" "$AND"
res_args=(); pkgs=()
for aar in "$T"/aars/*.aar; do
  n=$(basename "$aar" .aar); d="$OUT/$n"; mkdir -p "$d"
  # AARs matching JETIFY (ERE on the file name): rewrite android.support.* refs to androidx.* first (AGP enableJetifier)
  if [[ "$n" =~ $JETIFY ]]; then
    mkdir -p "$T/jetified"; java -cp "$T/jetifier/*" "$BASE/tools/Jetify.java" "$aar" "$T/jetified/$n.aar"
    aar="$T/jetified/$n.aar"; echo "android-prepare: jetified $n"
  fi
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$CLS"; fi
  done
  # AARs matching CLASSES_ONLY (ERE on the file name, e.g. ^support-compat-): classes only, no res, no R
  if [[ "$n" =~ $CLASSES_ONLY ]]; then continue; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && pkgs+=("$p")
done
rm -rf "$CLS/META-INF/MANIFEST.MF" "$CLS"/META-INF/*.SF "$CLS"/META-INF/*.RSA "$CLS"/META-INF/*.DSA "$CLS/META-INF/versions"
# aapt v1 compatibility fix-ups of library values (AGP's merger/aapt2 accept these forms; Debian aapt v1 does not)
find "$OUT" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
printf '%s\n' "${pkgs[@]}" > "$AND/library-packages.txt"
extra=$(printf '%s:' "${pkgs[@]}")"$EXTRA_APP_PKGS"
# app assets go into resources.ap_ (Robolectric binary mode reads assets from the apk; android_merged_assets is not read)
asset_args=(); [ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" -S "$APP_RES" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FW" -J "$GEN" -F "$AND/resources.ap_" --extra-packages "$extra"
echo "android-prepare: ${#pkgs[@]} AARs, $(ls "$GEN" | wc -l) R roots, $(find "$GEN" -name R.java | wc -l) R.java"
# test-scope AARs (Robolectric's androidx.test:monitor etc.): only their classes, onto the test classpath
if [ -d "$T/test-aars" ]; then
  mkdir -p "$T/test-classes"
  for aar in "$T"/test-aars/*.aar; do
    d="$T/test-aar/$(basename "$aar" .aar)"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/test-classes" -x 'META-INF/*'
  done
fi
