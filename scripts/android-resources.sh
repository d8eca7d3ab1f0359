#!/usr/bin/env bash
# The part of an Android build that Maven lacks. Unpacks each AAR that maven-dependency-plugin
# copied to target/aar-deps: its classes go into target/classes, its res/ beside. Then runs
# Debian's aapt once over the app's and the libraries' resources, which writes the R classes
# (the app's and each library's) and the resource apk that Robolectric reads.
# Usage: scripts/android-resources.sh [framework-res.apk]
set -euo pipefail
cd "$(dirname "$0")/.."
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
out=target/aar
gen=target/generated-sources/aapt
rm -rf "$out" "$gen" target/aapt
mkdir -p "$out" "$gen" target/aapt target/classes

res_args=()
packages=()
for aar in target/aar-deps/*.aar; do
  dir="$out/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d target/classes -x 'META-INF/*'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Rewrites that aapt v1 needs to read newer library resources; the meaning stays the same.
    find "$dir/res" -path '*/values*/*.xml' -exec perl -0pi -e '
      s#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
      s#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="$1"/>#g;
      s#<attr name="(android:[^"]+)" format="[^"]*"\s*/>#<attr name="$1"/>#g;
      s#<dimen name="([^"]+)">([^<]*%)</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g;
    ' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec perl -pi -e 's#="\@id/#="\@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# com.applovin.sdk.R stands in for the AppLovin SDK's R class: the ids the code reads from it
# (R.id.checkbox) come from the app's own resources.
packages+=(com.applovin.sdk)
extra=$(printf '%s\n' "${packages[@]}" com.belreria.cleaner | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I "$framework" --extra-packages "$extra" \
  -J "$gen" -F target/aapt/app-res.apk
