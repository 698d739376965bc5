#!/usr/bin/env bash
# Android part of the Maven build (no Android SDK, no Gradle), run by exec-maven-plugin in generate-sources:
#  1. target/build-src: src/main/java and stubs/, less the files listed in tools/out-of-build.txt (the one list of files
#     that are not in the build yet; README.md names each with its reason);
#  2. unpacks each AAR that Maven resolved (target/aars.txt, target/aars-main.txt) and puts its classes on the
#     class paths (main AARs into target/classes, test-only AARs into target/test-classes);
#  3. repairs the libraries' res for Debian's old aapt, builds framework-extra.apk (public framework resources
#     newer than Debian's framework-res.apk), runs aapt for the app's res and the libraries' res;
#  4. writes R stubs for the library packages and the other R packages that the code imports.
# Usage: android-res.sh <basedir> <target> <framework-res.apk> <android-all.jar>
set -euo pipefail
base=$1 target=$2 fwres=$3 androidall=$4
pkg=com.cynovik.weather
extra_r_packages="co.sytalia.windylite com.appsflyer"

# 1. the sources in the build
rm -rf "$target/build-src"
cp -rs "$base/src/main/java" "$target/build-src"
# stand-ins for outside code and servers that can't be had here (stubs/, README "Stand-ins")
if [ -d "$base/stubs" ]; then cp -rs "$base/stubs/." "$target/build-src/"; fi
{ grep -vE '^\s*(#|$)' "$base/tools/out-of-build.txt" || true; } | while read -r f; do rm -f "$target/build-src/$f"; done

# 2. the AARs
aars=$target/aars
rm -rf "$aars"
mkdir -p "$aars" "$target/classes" "$target/test-classes"
main_aars=$(tr ':' '\n' < "$target/aars-main.txt")
i=0
libres=()
libpkgs=()
for aar in $(tr ':' '\n' < "$target/aars.txt"); do
  i=$((i + 1))
  d=$aars/$(printf %03d $i)-$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  dest=$target/test-classes
  if grep -qxF "$aar" <<< "$main_aars"; then dest=$target/classes; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
  done
  if [ -d "$d/res" ]; then libres+=(-S "$d/res"); fi
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    libpkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done

# 3a. library res that Debian's aapt (aapt1) does not read as it is
for d in "$aars"/*/res; do
  [ -d "$d" ] || continue
  find "$d" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
    s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g;
    s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g;
    s/<dimen name="([^"]*)">([-0-9.]+%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;'
  find "$d" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's/"\@id\//"\@+id\//g'
done
# macros (material): each @macro/name is replaced by its value, then the macros are dropped
macros=$(find "$aars" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0ne \
  'while (/<macro name="([^"]*)">([^<]*)<\/macro>/g) { print "$1\t$2\n" }' | sort -u)
if [ -n "$macros" ]; then
  printf '%s\n' "$macros" > "$target/macros.tsv"
  find "$aars" -path '*/res/*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    BEGIN { local $/ = "\n"; open(M, "<", "'"$target"'/macros.tsv"); while (<M>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } }
    s/<macro name="[^"]*">[^<]*<\/macro>\s*//g;
    s/\@macro\/([A-Za-z0-9_]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge;'
fi

# 3b. framework-extra.apk: public framework attrs and colours that Debian's API-29 framework-res lacks
extra=$target/framework-extra
if [ ! -f "$extra/framework-extra.apk" ]; then
  rm -rf "$extra"; mkdir -p "$extra/res/values"
  aapt dump resources "$fwres" 2>/dev/null | sed -n 's/.*spec resource \(0x[0-9a-f]*\) android:\([a-z]*\)\/\([A-Za-z0-9_.]*\):.*/\2 \3/p' \
    | sort -u > "$extra/have.txt"
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    for t in attr color; do
      javap -constants -cp "$androidall" "android.R\$$t" | sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' \
        | while read -r name id; do
          grep -qxF "$t $name" "$extra/have.txt" && continue
          printf '<public type="%s" name="%s" id="0x%08x"/>\n' "$t" "$name" "$id" >> "$extra/public.part"
          if [ "$t" = attr ]; then echo "<attr name=\"$name\"/>"; else echo "<color name=\"$name\">#ff000000</color>"; fi
        done
    done
    echo '</resources>'
  } > "$extra/res/values/defs.xml"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'; cat "$extra/public.part"; echo '</resources>'; } \
    > "$extra/res/values/public.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$extra/AndroidManifest.xml"
  aapt package -f -x -M "$extra/AndroidManifest.xml" -S "$extra/res" -F "$extra/framework-extra.apk"
fi

# 3c. aapt: the app's res first (first match wins), then the libraries' in Maven's order
rdir=$target/generated-sources/r
rm -rf "$rdir"; mkdir -p "$rdir"
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${assets[@]}" \
  -I "$fwres" -I "$extra/framework-extra.apk" -S "$base/src/main/res" "${libres[@]}" \
  -J "$rdir" -F "$target/resources.ap_" 2>&1 \
  | grep -vE 'beyond type entryCount|is larger than entry count|entry count inconsistent|Package not found for resource #01|^\s*$' || true
appr=$rdir/${pkg//.//}/R.java
[ -f "$appr" ] || { echo "aapt made no R.java" >&2; exit 1; }

# 4. R stubs: the app R's classes are made extensible, and each other package's R extends them
sed -i 's/public static final class /public static class /' "$appr"
classes=$(sed -n 's/^    public static class \([a-z]*\) {.*/\1/p' "$appr")
for p in $(printf '%s\n' "${libpkgs[@]}" $extra_r_packages | sort -u); do
  [ "$p" = "$pkg" ] && continue
  f=$rdir/${p//.//}/R.java
  mkdir -p "$(dirname "$f")"
  {
    echo "package $p;"
    echo "public final class R {"
    for c in $classes; do echo "  public static class $c extends $pkg.R.$c {}"; done
    echo "}"
  } > "$f"
done
