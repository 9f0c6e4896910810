#!/bin/sh
# Maven takes no AARs: put their classes and aapt's R in target/classes.
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar
S= P=
for a in target/dependency/*.aar; do
  x=${a%.aar}; unzip -qo $a -d $x; unzip -qo $x/classes.jar -d target/classes
  [ -d $x/res ] || continue
  S="$S -S $x/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $x/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S --extra-packages ${P#:} \
  -I /usr/share/android-framework-res/framework-res.apk -J target/classes -F target/app.ap_
javac -nowarn $(find target/classes -name R.java)
mvn "$@"
