#!/usr/bin/env bash
# Build-time Android resource step, run by exec-maven-plugin in generate-sources
# (after maven-dependency-plugin:build-classpath wrote target/aar-list.txt).
#
#   in : src/main/AndroidManifest.xml, src/main/res/, src/main/assets/ (optional),
#        target/aar-list.txt (':'-separated .aar files, Maven's resolution order)
#   out: target/aars/<artifactId>-<version>/   each AAR unpacked
#        target/classes/                       classes.jar (+ libs/*.jar) of each AAR
#        target/generated-sources/r/           R.java for the app and every AAR package
#        target/android/resources.ap_          binary resources + manifest, read by Robolectric
#
# usage: tools/android-resources.sh <app package> [more packages that share the app's R]
set -euo pipefail

app_pkg=${1:?usage: $0 <app package> [other packages of this R]}
shift
cd "$(dirname "$0")/.."

framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  echo "android-resources.sh: needs Debian's aapt and android-framework-res:" >&2
  echo "  apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

# Rewrite aapt2-only syntax (AARs built by AGP 3+) into what aapt1 accepts; works on a copy.
aapt1_fixups() {
  local res=$1
  # values: <id name="x"/> -> <item type="id" name="x"/>
  #         <attr format="float" name="android:alpha"/> (a framework attr re-declared) -> no format
  find "$res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
    s{<id(\s[^>]*?)\s*/>}{<item type="id"$1/>}g;
    s{<id(\s[^>]*?)>\s*</id>}{<item type="id"$1/>}g;
    s{<attr\b([^>]*)>}{my $a=$1; $a =~ s/\s+format="[^"]*"// if $a =~ /name="android:/; "<attr$a>"}ge;
  ' {} +
  # layouts etc.: aapt1 rejects @id/x before the @+id/x that defines it -> always @+id/
  find "$res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
}

target=target
rm -rf "$target/aars" "$target/android/res" "$target/r.tmp"
mkdir -p "$target/aars" "$target/classes" "$target/android" "$target/generated-sources/r" "$target/r.tmp"

cp -r src/main/res "$target/android/res"
aapt1_fixups "$target/android/res"
res_args=(-S "$target/android/res")   # first -S wins: the app's own res overrides the libraries'
packages=("$@")   # e.g. com.common.baselibrary, the app's base module, reads the same R
IFS=':' read -r -a aars < "$target/aar-list.txt" || true
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  # the AAR's classes onto the class path: target/classes is on javac's, kotlinc's and surefire's
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
  done
  rm -f "$target/classes/module-info.class"
  if [ -d "$dir/res" ]; then
    aapt1_fixups "$dir/res"
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then packages+=("$pkg"); fi
done

assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi

# aapt1 (Debian): -I takes framework-res.apk (it can't read Robolectric's android-all jar).
# --auto-add-overlay: resources that only a later -S defines are added, not rejected.
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$framework" \
  "${res_args[@]}" "${assets[@]}" \
  -J "$target/r.tmp" \
  -F "$target/android/resources.ap_"

# The app's R holds every id (app + all AARs). Make its inner classes non-final and give each AAR
# package an R whose inner classes extend them: AAR bytecode's getstatic androidx/appcompat/R$attr.x
# resolves through the superclass. (aapt's --extra-packages would instead write a full copy of R,
# some 2 MB of source, for every AAR.)
app_r="$target/r.tmp/${app_pkg//.//}/R.java"
perl -pi -e 's/^(\s*)public static final class /$1public static class /' "$app_r"
kinds=$(sed -n 's/^\s*public static class \([a-z_]*\) {.*/\1/p' "$app_r")
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  mkdir -p "$target/r.tmp/${pkg//.//}"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for k in $kinds; do echo "  public static final class $k extends $app_pkg.R.$k {}"; done
    echo "}"
  } > "$target/r.tmp/${pkg//.//}/R.java"
done

# copy only changed R.java files, so an unchanged build does not recompile everything
(cd "$target/r.tmp" && find . -name R.java) | while read -r f; do
  dst="$target/generated-sources/r/$f"
  if ! cmp -s "$target/r.tmp/$f" "$dst"; then
    mkdir -p "$(dirname "$dst")"
    cp "$target/r.tmp/$f" "$dst"
  fi
done
rm -rf "$target/r.tmp"
