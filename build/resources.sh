#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars and links all resources with Debian's aapt2.
#  - each AAR's classes.jar (and libs/*.jar) goes into target/classes, where the compilers and the
#    tests find them (Maven puts no AAR on a class path);
#  - each resource directory is compiled on its own, the AARs' without their -v30+ folders, which
#    need a newer framework than Debian's framework-res.apk (API 29);
#  - the link pins every id that src/main/java/com/caldevex/R.java gives (--stable-ids), so R.java
#    keeps its values; it writes target/resources.ap_ and the R classes of the libraries into
#    target/generated-sources/r (aapt2's own com/caldevex/R.java is dropped).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
EX=$T/aar-res
A2=$T/aapt2
GEN=$T/generated-sources/r
rm -rf "$EX" "$A2" "$GEN"
mkdir -p "$EX" "$A2" "$GEN" "$T/classes"

overlays=()
packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$EX/$name
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes"
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
  if [ -d "$dir/res" ]; then
    rm -rf "$dir"/res/*-v3[0-9]*
    # android:lStar (API 31) is unknown to the framework linked against: a local attribute keeps
    # the styleable's field name (ColorStateListItem_android_lStar) that the library code reads.
    sed -i 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' "$dir"/res/values*/*.xml 2>/dev/null || true
    aapt2 compile --dir "$dir/res" -o "$A2/$name.zip"
    overlays+=(-R "$A2/$name.zip")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
aapt2 compile --dir src/main/res -o "$A2/app.zip"

# R.java's ids; a style's resource name has dots where R.java has underscores
styles=$(sed -n 's/.*<style name="\([^"]*\)".*/\1/p' src/main/res/values/*.xml)
awk -v styles="$styles" '
  BEGIN { n = split(styles, s, "\n"); for (i = 1; i <= n; i++) { k = s[i]; gsub(/\./, "_", k); dotted[k] = s[i] } }
  /public static final class/ { type = $5 }
  /public static int/ { name = $4; id = $6 + 0
    if (type == "style") { if (!(name in dotted)) next; name = dotted[name] }
    printf "com.caldevex:%s/%s = 0x%08x\n", type, name, id }
' src/main/java/com/caldevex/R.java > "$A2/stable-ids.txt"

# the app's resources come last again, so that they override the libraries'
aapt2 link -o "$T/resources.ap_" -I "$FW" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --stable-ids "$A2/stable-ids.txt" --java "$GEN" --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)" \
  "$A2/app.zip" "${overlays[@]}" -R "$A2/app.zip"
rm -f "$GEN/com/caldevex/R.java"
