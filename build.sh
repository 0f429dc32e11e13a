#!/usr/bin/env bash
# Android build steps Maven lacks, then mvn test.
set -e
npm install
mvn -q dependency:copy-dependencies
C=node_modules/@capacitor/android/capacitor/src/main T=target P=com.getcapacitor.android
aapt2 compile --dir $C/res -o $T/capacitor.zip
for f in $T/dependency/*.aar; do
  d=${f%.aar}
  unzip -qo $f -d $d
  unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] && aapt2 compile --dir $d/res -o $d.zip
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt2 link -o $T/app.apk -I $T/dependency/android-all-*.jar --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  $(printf -- '-R %s ' $T/*.zip $T/dependency/*.zip) -A src/main/assets -A $C/assets --java $T/gen --extra-packages $P
rm $T/gen/com/zalvivo/app/R.java
javac -d $T/classes -cp "$T/classes:$T/dependency/*" $(find $T/gen $C/java -name '*.java')
mvn test "$@"
