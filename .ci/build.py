#!/usr/bin/env python3
"""Build steps that Maven has no plugin for; the pom runs `prepare` in generate-sources.

  prepare    unpack the AARs Maven copied to target/aars (classes into target/classes or
             target/test-classes, their jars into target/aar-jars), run aapt over
             src/main/res and the AARs' res and assets (R sources + target/resources.apk), and lay
             out the sources: src/main/java less pending.txt, plus every stubs/<lib>/
             but stubs/backend, into target/generated-sources/app; stubs/backend into
             target/generated-test-sources/backend.
  classpath  print the main class path (jars + unpacked AAR jars), ':'-separated.
"""
import os
import re
import shutil
import subprocess
import sys
import time
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
UNPACKED = os.path.join(TARGET, "aar")
AAR_JARS = os.path.join(TARGET, "aar-jars")
AAR_JARS_TEST = os.path.join(TARGET, "aar-jars-test")
GEN_APP = os.path.join(TARGET, "generated-sources", "app")
GEN_R = os.path.join(TARGET, "generated-sources", "r")
GEN_BACKEND = os.path.join(TARGET, "generated-test-sources", "backend")
RES_APK = os.path.join(TARGET, "resources.apk")
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
APP_ASSETS = os.path.join(ROOT, "src", "main", "assets")
PENDING = os.path.join(ROOT, "pending.txt")
STUBS = os.path.join(ROOT, "stubs")
# Packages the sources import R from, besides the manifest's own (see GUIDE).
APP_R_PACKAGES = [
    "com.torvenix.pellanix.appcenter", "com.torvenix.pellanix.forum",
    "com.torvenix.pellanix.usercenter", "com.torvenix.pellanix.accounttransaction",
    "com.torvenix.pellanix.sandbox", "com.torvenix.pellanix.basecommons",
    "com.torvenix.pellanix.braroria", "com.torvenix.pellanix.webmodule",
    "com.calsator.libs", "com.torvenix.downloadframework",
]


# The old support library's AARs bring their classes only: their resources are androidx's under the same
# names and would clash in the one aapt pass; the one R serves those whose code reads their own R.
OLD_SUPPORT = "android.support."


def reads_own_r(out, pkg):
    with zipfile.ZipFile(os.path.join(out, "classes.jar")) as z:
        ref = (pkg.replace(".", "/") + "/R$").encode()
        return any(ref in z.read(n) for n in z.namelist() if n.endswith(".class"))


def aar_names(scope):
    folder = os.path.join(AARS, scope)
    if not os.path.isdir(folder):
        return []
    return sorted(f[:-4] for f in os.listdir(folder) if f.endswith(".aar"))


# aapt 1 (Android 10) can't read some things newer AARs hold; rewrite them.
def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\b[^>]*\bname="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def fix_res(src, dst):
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        kind = rel.split(os.sep)[0].split("-")[0]
        out_dir = os.path.join(dst, rel)
        os.makedirs(out_dir, exist_ok=True)
        for f in files:
            s, d = os.path.join(dirpath, f), os.path.join(out_dir, f)
            if f.endswith(".xml") and kind in ("values", "layout", "menu", "xml"):
                with open(s, encoding="utf-8") as fh:
                    text = fh.read()
                if kind == "values":
                    text = fix_values(text)
                else:
                    text = text.replace('"@id/', '"@+id/')
                with open(d, "w", encoding="utf-8") as fh:
                    fh.write(text)
            else:
                shutil.copyfile(s, d)


def extract_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            up = n.upper()
            if n.endswith("/") or up == "META-INF/MANIFEST.MF" or re.match(r"META-INF/[^/]+\.(SF|RSA|DSA)$", up):
                continue
            z.extract(n, dest)


def unpack_aars():
    """Unzip each AAR once (keyed by its file name) and put its classes in place."""
    main = aar_names("main")
    if not main:
        sys.exit("no AARs in target/aars/main: run it through mvn (initialize copies them)")
    test_only = [n for n in aar_names("test") if n not in main]
    os.makedirs(AAR_JARS, exist_ok=True)
    for jar in os.listdir(AAR_JARS):
        if re.sub(r"(-lib\d+)?\.jar$", "", jar) not in main:
            os.remove(os.path.join(AAR_JARS, jar))
    for scope, names, classes in (("main", main, "classes"), ("test", test_only, "test-classes")):
        classes_dir = os.path.join(TARGET, classes)
        stamp = os.path.join(classes_dir, ".aars")
        done = open(stamp).read().split() if os.path.exists(stamp) else []
        if set(done) - set(names):
            # an AAR left the build (say, another version): start its class folder afresh
            shutil.rmtree(classes_dir, ignore_errors=True)
            done = []
        for name in names:
            aar = os.path.join(AARS, scope, name + ".aar")
            out = os.path.join(UNPACKED, name)
            if not os.path.isdir(out):
                tmp = "%s.tmp%d" % (out, os.getpid())
                shutil.rmtree(tmp, ignore_errors=True)
                with zipfile.ZipFile(aar) as z:
                    z.extractall(tmp)
                if os.path.isdir(os.path.join(tmp, "res")):
                    fix_res(os.path.join(tmp, "res"), os.path.join(tmp, "res-fixed"))
                try:
                    os.rename(tmp, out)
                except OSError:  # another build unpacked it meanwhile
                    shutil.rmtree(tmp, ignore_errors=True)
            jars = []
            if os.path.exists(os.path.join(out, "classes.jar")):
                jars.append(os.path.join(out, "classes.jar"))
            libs = os.path.join(out, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
            for i, jar in enumerate(jars):
                copy = os.path.join(AAR_JARS if scope == "main" else AAR_JARS_TEST,
                                    name + ("" if i == 0 else "-lib%d" % i) + ".jar")
                if not os.path.exists(copy):
                    os.makedirs(os.path.dirname(copy), exist_ok=True)
                    shutil.copyfile(jar, copy)
                if name not in done:
                    extract_jar(jar, classes_dir)
            if name not in done:
                os.makedirs(classes_dir, exist_ok=True)
                with open(stamp, "a") as fh:
                    fh.write(name + "\n")
    return main


def package_of(manifest):
    with open(manifest, encoding="utf-8") as fh:
        m = re.search(r'\bpackage="([^"]+)"', fh.read())
    return m.group(1) if m else None


def ensure_tools():
    """Debian's aapt and framework-res.apk; a new machine gets them from apt-get."""
    missing = [pkg for pkg, ok in (("aapt", shutil.which("aapt")),
                                   ("android-framework-res", os.path.exists(FRAMEWORK_RES))) if not ok]
    if missing:
        print("installing " + " ".join(missing), flush=True)
        env = dict(os.environ, DEBIAN_FRONTEND="noninteractive")
        subprocess.run(["apt-get", "update", "-qq"], check=True, env=env)
        subprocess.run(["apt-get", "install", "-y", "-qq"] + missing, check=True, env=env)


def run_aapt(main_aars):
    res_dirs, packages, asset_dirs = [], [], []
    if os.path.isdir(APP_RES):
        res_dirs.append(APP_RES)
    app_package = package_of(MANIFEST)
    for name in main_aars:
        out = os.path.join(UNPACKED, name)
        res = os.path.join(out, "res-fixed")
        rtxt = os.path.join(out, "R.txt")
        pkg = package_of(os.path.join(out, "AndroidManifest.xml"))
        if pkg and pkg.startswith(OLD_SUPPORT):
            if reads_own_r(out, pkg) and pkg not in packages:
                packages.append(pkg)
            continue
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
        assets = os.path.join(out, "assets")  # e.g. threetenabp's time-zone data
        if any(files for _, _, files in os.walk(assets)):
            asset_dirs.append(assets)
        if pkg and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and pkg not in packages:
            packages.append(pkg)
    for pkg in APP_R_PACKAGES:
        if pkg not in packages:
            packages.append(pkg)
    packages = [p for p in packages if p != app_package]
    tmp_r = "%s.tmp%d" % (GEN_R, os.getpid())
    shutil.rmtree(tmp_r, ignore_errors=True)
    os.makedirs(tmp_r)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST,
           "-I", FRAMEWORK_RES, "-J", tmp_r, "-F", RES_APK, "--extra-packages", ":".join(packages)]
    for d in res_dirs:
        cmd += ["-S", d]
    for d in ([APP_ASSETS] if os.path.isdir(APP_ASSETS) else []) + asset_dirs:
        cmd += ["-A", d]
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout)
        sys.exit("aapt failed")
    write_r2(tmp_r)
    replace_dir(tmp_r, GEN_R)


def replace_dir(tmp, folder):
    """Put tmp in folder's place (another build may be doing the same in this tree)."""
    old = "%s.old%d" % (folder, os.getpid())
    for _ in range(10):
        try:
            if os.path.exists(folder):
                os.rename(folder, old)
            os.rename(tmp, folder)
            shutil.rmtree(old, ignore_errors=True)
            return
        except OSError:
            time.sleep(1)
    sys.exit("could not replace " + folder)


def write_r2(r_dir):
    """ButterKnife's R2 (the R ids as constants) for each package the sources import R2 from."""
    packages = set()
    for dirpath, _, files in os.walk(os.path.join(ROOT, "src", "main", "java")):
        for f in files:
            if f.endswith((".java", ".kt")):
                with open(os.path.join(dirpath, f), encoding="utf-8", errors="replace") as fh:
                    packages.update(re.findall(r"^import\s+([\w.]+)\.R2\b", fh.read(), re.M))
    for pkg in sorted(packages):
        r_java = os.path.join(r_dir, *pkg.split("."), "R.java")
        if os.path.exists(r_java):
            with open(r_java, encoding="utf-8") as fh:
                text = fh.read()
            with open(os.path.join(os.path.dirname(r_java), "R2.java"), "w", encoding="utf-8") as fh:
                fh.write(text.replace("public final class R {", "public final class R2 {", 1))


def read_pending():
    if not os.path.exists(PENDING):
        return set()
    with open(PENDING) as fh:
        return {l.strip() for l in fh if l.strip() and not l.startswith("#")}


def stub_roots(test=False):
    if not os.path.isdir(STUBS):
        return []
    names = sorted(n for n in os.listdir(STUBS) if os.path.isdir(os.path.join(STUBS, n)))
    return [os.path.join(STUBS, n) for n in names if (n == "backend") == test]


def copy_tree(src, dst, skip=frozenset()):
    for dirpath, _, files in os.walk(src):
        for f in files:
            if not f.endswith((".java", ".kt")):
                continue
            s = os.path.join(dirpath, f)
            if os.path.relpath(s, ROOT) in skip:
                continue
            d = os.path.join(dst, os.path.relpath(s, src))
            os.makedirs(os.path.dirname(d), exist_ok=True)
            shutil.copy2(s, d)


def layout_sources():
    for folder, roots, skip in ((GEN_APP, [os.path.join(ROOT, "src", "main", "java")] + stub_roots(), read_pending()),
                                (GEN_BACKEND, stub_roots(test=True), frozenset())):
        tmp = "%s.tmp%d" % (folder, os.getpid())
        shutil.rmtree(tmp, ignore_errors=True)
        os.makedirs(tmp)
        for root in roots:
            copy_tree(root, tmp, skip)
        replace_dir(tmp, folder)


def classpath(test=False):
    """Main (or, with test, test-only) class path: the AARs' jars, then the jar dependencies."""
    folder = AAR_JARS_TEST if test else AAR_JARS
    with open(os.path.join(TARGET, "test-jar-classpath.txt" if test else "jar-classpath.txt")) as fh:
        jars = [j for j in fh.read().strip().split(os.pathsep) if j]
    aar_jars = sorted(os.path.join(folder, j) for j in os.listdir(folder)) if os.path.isdir(folder) else []
    return aar_jars + jars


def main():
    step = sys.argv[1] if len(sys.argv) > 1 else "prepare"
    if step == "prepare":
        ensure_tools()
        main_aars = unpack_aars()
        run_aapt(main_aars)
        layout_sources()
    elif step == "classpath":
        print(os.pathsep.join(classpath()))
    else:
        sys.exit(__doc__)


if __name__ == "__main__":
    main()
