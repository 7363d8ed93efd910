#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar (and target/test-aar), puts their classes
# on the class path and builds target/app-res.apk and every R class with Debian's aapt.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar-x $t/generated-sources/r
mkdir -p $t/aar-x $t/classes $t/test-classes $t/generated-sources/r
res=() packages=()
for aar in $t/aar/*.aar $t/test-aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  out=$t/classes
  if [[ $aar == $t/test-aar/* ]]; then
    [ -e "$t/aar/$name.aar" ] && continue
    out=$t/test-classes
  fi
  dir=$t/aar-x/$name
  mkdir -p "$dir" && (cd "$dir" && jar xf "../../../$aar")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] && (cd $out && jar xf "../../$jar")
  done
  rm -rf $out/META-INF
  [ $out = $t/test-classes ] && continue
  if [ -d "$dir/res" ]; then
    # Debian's aapt does not know aapt2's <id name="x"/> shorthand.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" "${assets[@]}" -J $t/generated-sources/r \
  --extra-packages "$extra" -F $t/app-res.apk
