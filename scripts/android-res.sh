#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin) in generate-sources, after maven-dependency-plugin
# (copy-dependencies) has copied every AAR dependency into target/aars/main (compile/runtime
# scope) and target/aars/test (test scope only).
#
#  0. unzips each AAR into target/aar/<main|test>/<file-name>/;
#  1. puts every AAR's classes.jar (and libs/*.jar) on the classpath by extracting it into
#     target/classes (main AARs) or target/test-classes (test-only AARs);
#  2. rewrites aapt2-only syntax in the AARs' res/ to what aapt v1 accepts (fix_res_for_aapt1);
#  3. compiles src/main/res + every AAR's res/ (+ assets/) with aapt v1 into ONE resource table:
#       -> target/android/resources.ap_  (binary manifest + resources.arsc + res/ + assets/, fed
#          to Robolectric through com/android/tools/test_config.properties)
#       -> target/android/R.txt and target/generated-sources/r/<app package>/R.java
#  4. writes an R.java for every library package (the symbols of the AAR's R.txt, ids of the
#     merged table), like AGP does for non-namespaced libraries.
#
# aapt v1 precedence: the first -S / -A wins, so the app's res/ and assets/ come first.
#
# usage: android-res.sh <basedir> <build-dir> [aapt] [framework-res.apk] [framework API level]
set -euo pipefail

BASEDIR=$1
BUILD=$2
AAPT=${3:-aapt}
FRAMEWORK=${4:-/usr/share/android-framework-res/framework-res.apk}
MAX_RES_API=${5:-29}   # API level of $FRAMEWORK (Debian's android-framework-res: Android 10 = 29)

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
AAR_MAIN=$BUILD/aar/main
AAR_TEST=$BUILD/aar/test
R_OUT=$BUILD/generated-sources/r
OUT=$BUILD/android
CLASSES=$BUILD/classes
TEST_CLASSES=$BUILD/test-classes

command -v "$AAPT" >/dev/null 2>&1 || { echo "android-res.sh: '$AAPT' not found (apt-get install aapt)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK not found (apt-get install android-framework-res)" >&2; exit 1; }

manifest_package() {
  # first package="..." attribute of a manifest (may sit on its own line)
  tr '\n' ' ' < "$1" | grep -o 'package="[^"]*"' | head -n1 | sed 's/package="\(.*\)"/\1/'
}

fix_res_for_aapt1() { # <res-dir>
  local f d v
  # 1. lossless rewrites of aapt2-only syntax into what aapt v1 accepts
  #   <id name="x"/>                       -> <item type="id" name="x"/>  ("Found tag id where item is expected")
  #   <attr format=".." name="android:x"/>  -> <attr name="android:x"/>    ("Attribute "android:x" has already been defined")
  #   <dimen name="x">30%</dimen>          -> <item name="x" type="dimen" format="fraction">30%</item>
  #                                                                         ("Fraction types not allowed")
  set -- "$1" "$1"/values*/*.xml
  if [ $# -gt 1 ] && [ -f "$2" ]; then
    sed -E -i \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"[[:space:]]*/>#<attr name="\1"/>#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"[[:space:]]*/>#<attr name="\1"/>#g' \
      -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      "${@:2}"
  fi
  # aapt v1 cannot resolve forward references "@id/x" to an id first declared later with "@+id/x"
  { grep -rl --include='*.xml' '"@id/' "$1" | grep -v '/values[^/]*/[^/]*$' | while read -r f; do
      sed -i 's#"@id/#"@+id/#g' "$f"
    done; } || true

  # 2. resource dirs qualified for a newer API than $FRAMEWORK (e.g. material values-v31 ->
  # @android:color/system_neutral1_*) cannot be compiled: drop them (at runtime the best lower-API
  # variant is used instead)
  for d in "$1"/*-v[0-9]*; do
    [ -d "$d" ] || continue
    v=${d##*-v}; v=${v%%-*}
    case "$v" in *[!0-9]*|'') continue ;; esac
    if [ "$v" -gt "$MAX_RES_API" ]; then
      echo "android-res.sh: dropping ${d#"$BUILD"/} (needs API $v > $MAX_RES_API)"
      rm -rf "$d"
    fi
  done
  return 0
}

extract_classes() { # <aar-dir> <dest>
  local jar
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$2"
  done
  # never leave a module descriptor / multi-release parts in an output dir (javac would treat
  # target/classes as a named module)
  rm -rf "$2/module-info.class" "$2/META-INF/versions" "$2/META-INF/MANIFEST.MF"
}

# R.java for a library package: the library's own symbols (its R.txt) with the final ids of the
# merged table (app R.txt written by aapt). Same idea as AGP's non-namespaced library R classes;
# much smaller than aapt --extra-packages (which copies the WHOLE table into every package).
gen_library_r() { # <app R.txt> <package> <out dir> <library R.txt>...
  local app_txt=$1 pkg=$2 out=$3; shift 3
  local file="$out/$(echo "$pkg" | tr . /)/R.java"
  mkdir -p "$(dirname "$file")"
  cat "$@" | awk -v pkg="$pkg" -v app_txt="$app_txt" '
    BEGIN {
      while ((getline l < app_txt) > 0) { split(l, f, " "); full[f[2] " " f[3]] = l }
    }
    {
      key = $2 " " $3
      if (seen[key]++) next
      if (!(key in full)) { missing++; next }
      split(full[key], f, " ")
      if (!(f[2] in body)) { types[++ntypes] = f[2] }
      if (f[1] == "int[]") {
        v = full[key]; sub(/^[^{]*/, "", v)
        body[f[2]] = body[f[2]] "    public static final int[] " f[3] " = " v ";\n"
      } else {
        body[f[2]] = body[f[2]] "    public static final int " f[3] " = " f[4] ";\n"
      }
    }
    END {
      printf "/* generated by android-res.sh from R.txt */\npackage %s;\n\npublic final class R {\n", pkg
      for (i = 1; i <= ntypes; i++) {
        printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]]
      }
      printf "}\n"
      # symbols a library was built against that the resolved dependency versions no longer have
      # (e.g. material 1.6.0 R.txt lists appcompat-1.1 drawables): they are dropped, as with AGP
      if (missing) printf "%s:%d ", pkg, missing >> "/dev/stderr"
    }' > "$file"
}

rm -rf "$R_OUT" "$OUT" "$BUILD/aar"
mkdir -p "$R_OUT" "$OUT" "$CLASSES" "$TEST_CLASSES" "$AAR_MAIN" "$AAR_TEST"

for scope in main test; do
  for aar in "$BUILD/aars/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$BUILD/aar/$scope/$name"
  done
done

app_pkg=$(manifest_package "$MANIFEST")
res_args=(-S "$APP_RES")
asset_args=()
[ -d "$APP_ASSETS" ] && asset_args=(-A "$APP_ASSETS")
declare -A lib_rtxt=()   # package -> R.txt file(s)

if [ -d "$AAR_MAIN" ]; then
  for dir in "$AAR_MAIN"/*/; do
    dir=${dir%/}
    [ -d "$dir" ] || continue
    extract_classes "$dir" "$CLASSES"
    [ -f "$dir/AndroidManifest.xml" ] || continue
    pkg=$(manifest_package "$dir/AndroidManifest.xml")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      fix_res_for_aapt1 "$dir/res"
      res_args+=(-S "$dir/res")
    fi
    [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
    # a library needs its own R class if it has (or references) resources
    if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && [ -s "$dir/R.txt" ]; then
      lib_rtxt[$pkg]="${lib_rtxt[$pkg]:-} $dir/R.txt"
    fi
  done
fi

if [ -d "$AAR_TEST" ]; then
  for dir in "$AAR_TEST"/*/; do
    [ -d "$dir" ] || continue
    extract_classes "${dir%/}" "$TEST_CLASSES"
  done
fi

"$AAPT" package -f -m \
  --auto-add-overlay \
  --no-crunch \
  -M "$MANIFEST" \
  "${res_args[@]}" \
  ${asset_args[@]+"${asset_args[@]}"} \
  -I "$FRAMEWORK" \
  -J "$R_OUT" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

missing_log=$OUT/missing-symbols.txt
: > "$missing_log"
for pkg in "${!lib_rtxt[@]}"; do
  # shellcheck disable=SC2086
  gen_library_r "$OUT/R.txt" "$pkg" "$R_OUT" ${lib_rtxt[$pkg]} 2>>"$missing_log"
done
[ -s "$missing_log" ] && echo "android-res.sh: R.txt symbols not in the merged table (dropped): $(cat "$missing_log")"

echo "android-res.sh: $((${#res_args[@]} / 2)) res dirs -> $OUT/resources.ap_; R.java for $app_pkg + ${#lib_rtxt[@]} library packages"
