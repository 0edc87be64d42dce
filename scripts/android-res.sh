#!/usr/bin/env bash
# Android part of the Maven build; exec-maven-plugin runs it in the generate-sources phase,
# after maven-dependency-plugin has copied the AARs to target/aars (main) and target/test-aars (test only).
#  1. unzips every AAR; its classes.jar (+ libs/*.jar) goes into target/classes (test-only AARs: target/test-classes),
#     which javac, kotlinc and surefire all have on their class path;
#  2. aapt (v1) compiles src/main/res + every AAR's res/ against Debian's framework-res.apk into
#     target/resources.ap_ and writes R.java for the app package and each library package that has resources;
#  3. writes com/android/tools/test_config.properties (into target/test-classes) for Robolectric.
# Needs: apt-get install aapt android-framework-res   (unzip is used when present, else the JDK's jar)
set -euo pipefail

BASE="$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)"
T="${BUILD_DIR:-$BASE/target}"
MANIFEST="$BASE/src/main/AndroidManifest.xml"
RES="$BASE/src/main/res"
ASSETS="$BASE/src/main/assets"
GEN="$T/generated-sources/r"
RES_APK="$T/resources.ap_"
AAPT="${AAPT:-aapt}"
FRAMEWORK_RES="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found (apt-get install aapt)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

unzip_to() { # <zip> <dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

# AARs are built by aapt2, whose values syntax aapt v1 partly rejects:
#  <id name="x"/>                              -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  <attr format="float" name="android:alpha"/> -> <attr name="android:alpha"/> ("Attribute android:alpha has already been defined")
fix_values_for_aapt1() { # <exploded aar dir>
  local f
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      "$f"
  done
  #  forward reference "@id/x" before "@+id/x" in the same layout -> "@+id/x" ("No resource found that matches the given name")
  for f in "$1"/res/*/*.xml; do
    [ -f "$f" ] || continue
    case "$f" in */res/values*) continue ;; esac
    grep -q '"@id/' "$f" && sed -i 's#"@id/#"@+id/#g' "$f"
  done
  return 0
}

# 1. explode AARs (only new/changed ones; 'mvn clean' after changing versions removes stale classes)
explode() { # <dir with *.aar> <classes dir>
  local aar d j
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="${aar%.aar}"
    if [ ! -f "$d.stamp" ] || [ "$aar" -nt "$d.stamp" ] || [ ! -f "$2/.aar-classes" ]; then
      rm -rf "$d"; unzip_to "$aar" "$d"
      fix_values_for_aapt1 "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip_to "$j" "$2"; fi
      done
      touch "$d.stamp"
    fi
  done
}
explode "$T/aars" "$T/classes"
explode "$T/test-aars" "$T/test-classes"
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"
touch "$T/classes/.aar-classes" "$T/test-classes/.aar-classes"

# 2. aapt. First -S wins on duplicates (app, then libraries), --auto-add-overlay lets later dirs add resources.
pkg_of() { grep -o 'package="[^"]*"' "$1" | head -1 | sed 's/package="\(.*\)"/\1/'; }
APP_PKG="$(pkg_of "$MANIFEST")"
RES_ARGS=(-S "$RES")
for d in "$T"/aars/*/; do
  [ -d "$d/res" ] && RES_ARGS+=(-S "${d%/}/res")
done
ASSET_ARGS=()
[ -d "$ASSETS" ] && ASSET_ARGS=(-A "$ASSETS")

rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" --output-text-symbols "$T" \
  -F "$RES_APK"

# Library R classes, as the Android Gradle plugin made them: each library package gets an R holding only the
# symbols in its AAR's R.txt, with the final values from the app's R.txt. (aapt --extra-packages would instead
# write a full copy of the app's R, ~2 MB, into every library package.)
gen_lib_r() { # <package> <R.txt>...
  local pkg="$1"; shift
  local out="$GEN/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  cat "$@" | awk -v pkg="$pkg" -v final="$T/R.txt" '
    BEGIN { while ((getline line < final) > 0) { split(line, f, " "); v = line; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[f[2] " " f[3]] = v } }
    { k = $2 " " $3 }
    (k in done) { next }
    !(k in val) { missing++; next }   # symbols of older dependency versions that no longer exist: skip, as AGP does
    { done[k] = 1
      if (!($2 in seen)) { seen[$2] = 1; order[n++] = $2 }
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[k] ";\n" }
    END {
      print "/* Generated by scripts/android-res.sh from R.txt. */"
      print "package " pkg ";"
      print ""
      print "public final class R {"
      for (i = 0; i < n; i++) { print "  public static final class " order[i] " {"; printf "%s", body[order[i]]; print "  }" }
      print "}"
    }' > "$out"
}
declare -A LIB_RTXT=()
for d in "$T"/aars/*/; do
  d="${d%/}"
  [ -s "$d/R.txt" ] || continue                  # no R symbols: the library never references its R class
  p="$(pkg_of "$d/AndroidManifest.xml")"
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && LIB_RTXT[$p]+="$d/R.txt "
done
for p in "${!LIB_RTXT[@]}"; do
  # shellcheck disable=SC2086
  gen_lib_r "$p" ${LIB_RTXT[$p]}
done

# 3. Robolectric's build-system API (read by RobolectricTestRunner from the test class path)
mkdir -p "$T/tmp"   # java.io.tmpdir of the test JVM (Robolectric unpacks ~200 MB of native-runtime assets there)
CFG="$T/test-classes/com/android/tools/test_config.properties"
mkdir -p "$(dirname "$CFG")"
cat > "$CFG" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$RES_APK
android_custom_package=$APP_PKG
EOF
echo "android-res.sh: R for $APP_PKG + ${#LIB_RTXT[@]} library packages, $(( ${#RES_ARGS[@]} / 2 )) res dirs -> $RES_APK"
