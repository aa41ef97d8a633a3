#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources). Does what the Android Gradle plugin would:
#  1. explodes each AAR listed (in Maven classpath order) in target/aar/{main,test}.path,
#  2. puts each AAR's classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test),
#  3. compiles src/main/res and the AARs' res/ with Debian's aapt2 (package `aapt`) against Debian's
#     framework-res.apk (API 29), making R.java for the app and every library package, and a resource APK,
#  4. writes com/android/tools/test_config.properties so Robolectric finds manifest + resource APK.
set -euo pipefail
basedir=${1:?basedir}
T=${2:-"$basedir/target"}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
FRAMEWORK_API=29   # API level of Debian's framework-res.apk (android-framework-res 10.0.0)
AAPT2=${AAPT2:-aapt2}
MANIFEST="$basedir/src/main/AndroidManifest.xml"
command -v "$AAPT2" >/dev/null || { echo "aapt2 not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

X="$T/aar/exploded"; FLAT="$T/aapt/flat"; GEN="$T/generated-sources/r"
rm -rf "$X" "$T/aapt" "$GEN"; mkdir -p "$X" "$FLAT" "$GEN" "$T/classes" "$T/test-classes"

explode() {  # $1 = file with ':'-separated AAR paths, $2 = class output dir; prints exploded dirs in order
  local list=$1 out=$2 aar d
  [ -s "$list" ] || return 0
  tr ':' '\n' < "$list" | while read -r aar; do
    [ -n "$aar" ] || continue
    d="$X/$(basename "$aar" .aar)"
    mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$out"; fi
    for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi; done
    echo "$d"
  done
}
mapfile -t MAIN < <(explode "$T/aar/main.path" "$T/classes")
explode "$T/aar/test.path" "$T/test-classes" >/dev/null

# --- make AAR resources digestible for aapt2 2.19 (Android 10) + framework-res API 29 ---
for d in "${MAIN[@]}"; do
  [ -d "$d/res" ] || continue
  # a) resource dirs for API levels above the framework we link against (e.g. material's values-v31,
  #    color-v31 use @android:color/system_* and android:lStar, unknown to API 29)
  for q in "$d"/res/*-v*; do
    if [[ -d "$q" && $(basename "$q") =~ -v([0-9]+)$ ]] && (( BASH_REMATCH[1] > FRAMEWORK_API )); then
      rm -rf "$q"
    fi
  done
  # b) <macro> (aapt2 >= Android 12 only; material >= 1.7-ish): inline every @macro/x and drop the macros
  if grep -q '<macro ' "$d"/res/values/*.xml 2>/dev/null; then
    perl -e '
      my %m; my @files = @ARGV;
      for my $f (@files) { open my $h, "<", $f or die; local $/; my $s = <$h>;
        while ($s =~ m{<macro name="([^"]+)">(.*?)</macro>}gs) { $m{$1} = $2 } }
      for my $f (@files) { open my $h, "<", $f or die; local $/; my $s = <$h>; close $h;
        my $o = $s; $s =~ s{^\s*<macro name="[^"]+">.*?</macro>\s*\n}{}gms;
        for (1..5) { $s =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : die "no macro $1 in $f"}ge }
        if ($s ne $o) { open my $w, ">", $f or die; print $w $s } }
    ' $(grep -rlE '<macro |@macro/' "$d/res" || true)
  fi
  # c) android:lStar (API 31) in core's <declare-styleable name="ColorStateListItem">: a local attr named
  #    android_lStar keeps the R field name R.styleable.ColorStateListItem_android_lStar that core's code reads
  for f in $(grep -rl 'name="android:lStar"' "$d/res" || true); do
    sed -i 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' "$f"
  done
done

# --- compile ---
R_ARGS=(); PKGS=()
for ((i=${#MAIN[@]}-1; i>=0; i--)); do   # lowest priority first: with -R the last definition wins
  d=${MAIN[$i]}; n=$(basename "$d")
  pkg=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -s "$d/R.txt" ]; then PKGS+=("$pkg"); fi
  [ -d "$d/res" ] || continue
  "$AAPT2" compile --dir "$d/res" -o "$FLAT/$n.zip"
  R_ARGS+=(-R "$FLAT/$n.zip")
done
"$AAPT2" compile --dir "$basedir/src/main/res" -o "$FLAT/app.zip"
R_ARGS+=(-R "$FLAT/app.zip")

ASSETS=(); [ -d "$basedir/src/main/assets" ] && ASSETS=(-A "$basedir/src/main/assets")
EXTRA=$(IFS=:; echo "${PKGS[*]}")
"$AAPT2" link -I "$FRAMEWORK" --manifest "$MANIFEST" --auto-add-overlay \
  "${R_ARGS[@]}" "${ASSETS[@]}" --java "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} \
  -o "$T/aapt/resources.ap_"

APP_PKG=$(grep -oE 'package="[^"]+"' "$MANIFEST" | head -1 | cut -d'"' -f2)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/aapt/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res: ${#MAIN[@]} AARs, R for $APP_PKG + ${#PKGS[@]} library packages"
