#!/usr/bin/env python3
"""The Android build step that Maven runs in its initialize phase, with no Gradle and no SDK.

It unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test} (their classes
into target/classes or target/test-classes), compiles the app's and the libraries' resources and
the assets with Debian's aapt into target/resources.ap_, writes the app's R and one R per library
package, and tells Robolectric where the manifest and the resource apk are.
"""
import glob
import os
import re
import subprocess
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
UNPACKED = os.path.join(TARGET, "aar")
GEN = os.path.join(TARGET, "generated-sources", "r")
SYMBOLS = os.path.join(TARGET, "r-symbols")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
PACKAGE = "com.syvidor.stotramitra"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# The first -S wins where two libraries define the same resource.
FIRST = ["material-", "navigation-ui-", "appcompat-1"]


def unpack(aar, classes):
    """Unzips the AAR and puts its classes.jar and libs/*.jar contents into the classes folder."""
    out = os.path.join(UNPACKED, os.path.basename(aar)[:-4])
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/MANIFEST")])
    return out


def edit(path, fix):
    with open(path, encoding="utf-8") as f:
        text = f.read()
    fixed = fix(text)
    if fixed != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(fixed)


def values_fix(text):
    """aapt v1 takes no <id name=".."/> and no format on a declare-styleable's android: attr."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    return re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)


def aapt_v1_fixes(res):
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        edit(path, values_fix)
    for path in glob.glob(os.path.join(res, "layout*", "*.xml")):
        edit(path, lambda text: text.replace('="@id/', '="@+id/'))


def order(folder):
    name = os.path.basename(folder)
    for i, prefix in enumerate(FIRST):
        if name.startswith(prefix):
            return i, name
    return len(FIRST), name


def read_symbols(path):
    """{(type, name): (java type, value)} from an R.txt."""
    symbols = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, names, merged):
    """One R of the library's package: the library's names with the app's merged values."""
    classes = {}
    for key in names:
        if key in merged:
            classes.setdefault(key[0], []).append((key[1],) + merged[key])
    lines = ["package %s;" % package, "", "public final class R {"]
    for kind in sorted(classes):
        lines.append("    public static final class %s {" % kind)
        for name, java_type, value in sorted(classes[kind]):
            lines.append("        public static %s %s = %s;" % (java_type, name, value))
        lines.append("    }")
    lines.append("}")
    folder = os.path.join(GEN, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


def main():
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    main_aars = sorted(glob.glob(os.path.join(TARGET, "aars", "main", "*.aar")))
    names = {os.path.basename(a) for a in main_aars}
    libraries = [unpack(a, classes) for a in main_aars]
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "test", "*.aar"))):
        if os.path.basename(aar) not in names:
            unpack(aar, test_classes)

    res_dirs = []
    for library in sorted(libraries, key=order):
        res = os.path.join(library, "res")
        if os.path.isdir(res) and os.listdir(res):
            aapt_v1_fixes(res)
            res_dirs += ["-S", res]
    os.makedirs(GEN, exist_ok=True)
    os.makedirs(SYMBOLS, exist_ok=True)
    subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST,
                    "-S", os.path.join(ROOT, "src", "main", "res")] + res_dirs +
                   ["-I", FRAMEWORK, "-A", os.path.join(ROOT, "src", "main", "assets"),
                    "-J", GEN, "--custom-package", PACKAGE, "--output-text-symbols", SYMBOLS,
                    "-F", os.path.join(TARGET, "resources.ap_")], check=True)

    merged = read_symbols(os.path.join(SYMBOLS, "R.txt"))
    for library in libraries:
        r_txt = os.path.join(library, "R.txt")
        if not os.path.exists(r_txt) or os.path.getsize(r_txt) == 0:
            continue
        with open(os.path.join(library, "AndroidManifest.xml"), encoding="utf-8") as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        write_r(package, read_symbols(r_txt), merged)

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (MANIFEST, os.path.join(TARGET, "resources.ap_"), PACKAGE))


if __name__ == "__main__":
    main()
