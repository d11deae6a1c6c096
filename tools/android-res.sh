#!/usr/bin/env bash
# Unpacks the AAR dependencies, puts their classes on the class paths, merges the manifests and runs
# Debian's aapt (API 29 framework) to make R.java for the app and the libraries plus a resource APK.
# Usage: android-res.sh <basedir> <app package> <build dir>
set -euo pipefail
base=$1; pkg=$2; out=$3
framework=/usr/share/android-framework-res/framework-res.apk
cd "$base"
mkdir -p "$out/aar" "$out/classes" "$out/test-classes" "$out/generated-sources/r" "$out/extra-res/values"

# 1. Unpack each AAR; its classes go into target/classes (main) or target/test-classes (test only).
for scope in main test; do
  dest=$out/classes; [ "$scope" = test ] && dest=$out/test-classes
  for aar in "$out"/aar-files/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$out/aar/$name
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && { unzip -q -o "$jar" -d "$dest" || [ $? -le 11 ]; }
      done
      rm -f "$dest/META-INF/MANIFEST.MF"
      # aapt 1 reads aapt 2 resources only after these rewrites.
      if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r perl -0pi -e \
          's{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g; s{<attr format="[^"]*" name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g; s{<attr name="(android:[^"]+)" format="[^"]*"\s*/>}{<attr name="$1"/>}g'
      fi
    fi
  done
done

# 2. The app's res, with the same rewrites.
rm -rf "$out/app-res"; mkdir -p "$out/app-res"
[ -d src/main/res ] && cp -r src/main/res/. "$out/app-res/"

# 3. Every id used anywhere, declared once, so forward @id references link.
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$out/app-res" "$out"/aar/*/res 2>/dev/null | sed -E 's/@\+?id\///' | sort -u |
    while read -r id; do echo "<item type=\"id\" name=\"$id\"/>"; done
  echo '</resources>'
} > "$out/extra-res/values/ids.xml"

# 4. Manifest: the app's, plus the providers and services of the libraries.
snippets=""
for m in "$out"/aar/*/AndroidManifest.xml; do
  s=$(perl -0ne 'while (/(<(provider|service)\b.*?(?:\/>|<\/\2>))/sg) { print "$1\n" }' "$m")
  snippets+="$s"$'\n'
done
snippets=$(printf '%s' "$snippets" | perl -pe 's/\$\{applicationId\}/'"$pkg"'/g; s/\s+tools:[A-Za-z]+="[^"]*"//g')
SNIPPETS="$snippets" perl -0pe 's{</application>}{$ENV{SNIPPETS}\n    </application>}' src/main/AndroidManifest.xml > "$out/AndroidManifest.xml"

# 5. aapt: R.java for the app and for each library package whose classes read their own R.
res_args=(-S "$out/app-res")
extra=()
for dir in $(ls -d "$out"/aar/*/ | sort); do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  p=$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")
  if [ -f "$dir/classes.jar" ] && [ "$(unzip -p "$dir/classes.jar" | grep -ac "${p//.//}/R\\$" || true)" -gt 0 ]; then
    extra+=("$p")
  fi
done
res_args+=(-S "$out/extra-res")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$out/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$out/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -F "$out/resources.ap_"
