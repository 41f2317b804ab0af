#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after dependency:copy has put the
# pinned AARs/jars of pom.xml into target/android/{libs,test-libs}. It
#  1. unpacks their classes into target/classes (test-libs: target/test-classes), the only
#     way onto Maven's class paths that needs no pre-step;
#  2. links app + library resources with Debian's aapt into target/android/resources.ap_
#     and compiles the R classes of the app and of every library package;
#  3. writes com/android/tools/test_config.properties, which points Robolectric's binary
#     resource mode at that apk and the manifest.
set -euo pipefail
python3 tools/source-farm.py
T=$PWD/target; A=$T/android
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# 1. library classes, redone (from scratch, so no class of a replaced version survives)
#    only when the set of library files changed
libs=$(cd $A && ls libs test-libs 2>/dev/null)
if [ "$libs" != "$(cat $A/libs.list 2>/dev/null)" ] || [ ! -f $A/keep-test-classes.txt ]; then
  rm -rf $A/aar $A/resources.ap_ $A/keep-*.txt $T/classes $T/test-classes; mkdir -p $T/classes $T/test-classes
  for f in $A/libs/* $A/test-libs/*; do
    [ -f "$f" ] || continue
    case $f in */test-libs/*) out=$T/test-classes;; *) out=$T/classes;; esac
    jars=$f
    if [[ $f == *.aar ]]; then
      d=$A/aar/$(basename $f .aar); mkdir -p $d
      unzip -qo $f -d $d 'classes.jar' 'libs/*.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' 2>/dev/null || true
      jars=$(ls $d/classes.jar $d/libs/*.jar 2>/dev/null || true)
    fi
    for j in $jars; do unzip -qo $j -d $out; done
  done
  rm -rf $T/classes/module-info.class $T/classes/META-INF/versions $T/test-classes/module-info.class
  (cd $T/classes && find . -type f | sort) > $A/keep-classes.txt
  (cd $T/test-classes && find . -type f | sort) > $A/keep-test-classes.txt
  echo "$libs" > $A/libs.list
fi

# 2. resources: app first (wins), then the libraries
app=(); for x in src/main/res src/main/assets; do [ -d $x ] && app+=($x); done
if [ ! -f $A/r-classes.txt ] || [ ! -f $A/resources.ap_ ] || [ -n "$(find "${app[@]}" src/main/AndroidManifest.xml -newer $A/resources.ap_)" ]; then
  # aapt (v1) knows no <id name=".."/> tag, which newer AARs use
  sed -i -E 's#<id name="([^"]+)" ?/>#<item name="\1" type="id"/>#g' $A/aar/*/res/values*/*.xml 2>/dev/null || true
  # Debian's framework-res is API 29; declare the newer framework attrs libraries use,
  # with their real public ids (javap -constants -cp android-all.jar 'android.R$attr')
  mkdir -p $A/fwext/res/values
  echo '<manifest package="android"/>' > $A/fwext/AndroidManifest.xml
  cat > $A/fwext/res/values/values.xml <<'XML'
<resources>
  <attr name="lStar" format="float"/> <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
  aapt package -f -x -M $A/fwext/AndroidManifest.xml -S $A/fwext/res -F $A/fwext.apk
  res=(); pkgs=()
  [ -d src/main/res ] && res+=(-S src/main/res)
  [ -d src/main/assets ] && res+=(-A src/main/assets)
  for d in $A/aar/*; do
    [ -d $d/res ] && res+=(-S $d/res)
    # an R class for each library that has resources (R.txt lists its symbols)
    [ -s $d/R.txt ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  done
  rm -rf $A/r-src $A/r-classes.txt; mkdir -p $A/r-src
  aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml -I $A/fwext.apk -I $FW "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $A/r-src -F $A/resources.ap_ \
    2> >(grep -v 'ResourceType W' >&2)
  rm -rf $A/r-classes; javac -nowarn -encoding UTF-8 -d $A/r-classes $(find $A/r-src -name R.java)
  (cd $A/r-classes && find . -type f) > $A/r-classes.txt
fi
cp -r $A/r-classes/. $T/classes/

# Drop every class the project's own sources produced last time, so kotlinc and javac rebuild
# them all: no class of a deleted source survives, and no Java class compiled against an old
# Kotlin signature (javac's up-to-date check can't see kotlinc's changes: NoSuchMethodError)
for d in classes test-classes; do
  (cd $T/$d && find . -type f | sort | comm -23 - <(sort $A/keep-$d.txt $A/r-classes.txt) | tr "\n" "\0" | xargs -0r rm -f)
done

# 3. Robolectric: binary resources from that apk
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_merged_assets=$PWD/src/main/assets
PROPS
