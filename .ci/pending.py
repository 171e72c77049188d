#!/usr/bin/env python3
"""Recompute pending.txt: the files of src/main/java that don't compile yet.

Starts from an empty list (or, with --from-current, from the list as it is), then
repeats: compile every file not on the list, Kotlin first (kotlinc with the Java
sources visible, the same flags as the pom), then javac with Kotlin's output on the
class path; every file that has an error goes on the list. It stops when both
compile clean, writes pending.txt (sorted) and prints how many files remain.
Files under stubs/ that have errors are printed and make it exit 1; with --list-stubs
they go on the list too (the build skips any path the list names). Last, it compiles the
tests (src/test/java, stubs/backend) against the result and names the test files that
don't compile (exit 1 as well).

Needs a prepared target/ (it runs `mvn -q generate-sources` first, unless --no-mvn).
"""
import os
import re
import shutil
import subprocess
import sys
import time
import zipfile

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import build  # noqa: E402

ROOT = build.ROOT
WORK = os.environ.get("PENDING_WORK") or os.path.join(build.TARGET, "pending")
SRC = os.path.join("src", "main", "java")
KOTLIN_VERSION_RE = re.compile(r"<kotlin.version>([^<]+)</kotlin.version>")
# a compiler crash names the file it was on
CRASH_RE = re.compile(r"File being compiled: (?:file://)?(/?[^\s:]+\.kt)")
ERROR_RE = re.compile(r"^(?:e: )?(?:file://)?(/?[^\s:][^:]*\.(?:kt|java)):(\d+)(?::\d+)?: error: ")


def log(msg):
    print("[pending] " + msg, flush=True)


def mvn(*args):
    r = subprocess.run(["mvn", "-B", "-q"] + list(args), cwd=ROOT,
                       stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode != 0:
        sys.stdout.write(r.stdout[-5000:])
        sys.exit("mvn %s failed" % " ".join(args))


def compiler_classpath():
    """The Kotlin compiler (kotlin-compiler-embeddable and what it needs), resolved once."""
    with open(os.path.join(ROOT, "pom.xml")) as fh:
        version = KOTLIN_VERSION_RE.search(fh.read()).group(1)
    out = os.path.join(WORK, "kotlinc-%s.classpath" % version)
    if not os.path.exists(out):
        os.makedirs(WORK, exist_ok=True)
        pom = os.path.join(WORK, "kotlinc-pom.xml")
        with open(pom, "w") as fh:
            fh.write("""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>local</groupId><artifactId>kotlinc</artifactId><version>1</version>
<dependencies><dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId>
<version>%s</version></dependency></dependencies></project>\n""" % version)
        mvn("-f", pom, "dependency:build-classpath", "-Dmdep.outputFile=" + out)
    with open(out) as fh:
        return fh.read().strip()


def all_sources():
    files = []
    for dirpath, _, names in os.walk(os.path.join(ROOT, SRC)):
        for n in names:
            if n.endswith((".kt", ".java")):
                files.append(os.path.relpath(os.path.join(dirpath, n), ROOT))
    return sorted(files)


def stub_sources():
    files = []
    for root in build.stub_roots():
        for dirpath, _, names in os.walk(root):
            for n in names:
                if n.endswith((".kt", ".java")):
                    files.append(os.path.relpath(os.path.join(dirpath, n), ROOT))
    return sorted(files)


def r_sources():
    """A private copy of aapt's R sources (a build elsewhere in this tree may be replacing them)."""
    copy = os.path.join(WORK, "r-src")
    for attempt in range(5):
        shutil.rmtree(copy, ignore_errors=True)
        try:
            shutil.copytree(build.GEN_R, copy)
            break
        except (OSError, shutil.Error):
            time.sleep(2)
    else:
        sys.exit("could not copy " + build.GEN_R)
    files = []
    for dirpath, _, names in os.walk(copy):
        files += [os.path.join(dirpath, n) for n in names if n.endswith(".java")]
    return sorted(files)


def run(cmd, argfile_lines, name):
    argfile = os.path.join(WORK, name + ".args")
    with open(argfile, "w") as fh:
        fh.write("\n".join('"%s"' % a for a in argfile_lines) + "\n")
    t = time.time()
    r = subprocess.run(cmd + ["@" + argfile], cwd=ROOT, stdout=subprocess.PIPE,
                       stderr=subprocess.STDOUT, text=True)
    with open(os.path.join(WORK, name + ".log"), "w") as fh:
        fh.write(r.stdout)
    return r.returncode, r.stdout, time.time() - t


def error_files(output):
    files, other = set(), []
    for line in output.splitlines():
        m = ERROR_RE.match(line)
        m = m or CRASH_RE.search(line)
        if m:
            path = m.group(1)
            files.add(os.path.relpath(path, ROOT) if os.path.isabs(path) else path)
        elif re.match(r"^(e: |error: |exception: )", line) or " error: " in line[:20]:
            other.append(line)
    return files, other


DECL_ANY = re.compile(r"\b(?:class|interface|object|enum|record|typealias)\s+([A-Za-z_]\w*)")
DECL_TOP = re.compile(r"^(?:@\w+(?:\([^)]*\))?\s+)*(?:(?:public|internal|private|protected|abstract|open|sealed|"
                      r"data|enum|annotation|inline|value|final|static|strictfp)\s+)*"
                      r"(?:class|interface|object|enum|@interface|record|typealias)\s+([A-Za-z_]\w*)", re.M)
PACKAGE = re.compile(r"^\s*package\s+([\w.]+)", re.M)
STRIP = re.compile(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])*\'', re.S)
MISSING_CLASS = re.compile(r"^\s+symbol:\s+class (\w+)\n\s+location: package ([\w.]+)", re.M)
MISSING_PACKAGE = re.compile(r": error: package ([\w.]+) does not exist")
IMPORT = re.compile(r"^\s*import\s+(?:static\s+)?([\w.]+)", re.M)


class Imports:
    """Who declares and who imports which class, to follow a file's removal to its importers at once:
    an import of a class that no file, stub or jar holds any more is an error in Kotlin and Java."""

    def __init__(self, files, known_classes):
        self.known = known_classes
        self.strict, self.loose, self.importers, self.code = {}, {}, {}, {}
        for f in files:
            with open(os.path.join(ROOT, f), encoding="utf-8", errors="replace") as fh:
                text = fh.read()
            m = PACKAGE.search(text)
            pkg = m.group(1) + "." if m else ""
            self.strict[f] = {pkg + n for n in DECL_TOP.findall(text)}
            self.loose[f] = {pkg + n for n in DECL_ANY.findall(text)}
            if f.endswith(".java"):
                self.code[f] = STRIP.sub(" ", text)
            for imp in IMPORT.findall(text):
                parts = imp.split(".")
                for i in range(2, len(parts) + 1):
                    self.importers.setdefault(".".join(parts[:i]), set()).add(f)

    def mentioning(self, names, live):
        """Java files that name one of these missing classes or packages in full: javac reports
        such a name once (at its first use), so the others would only show up round by round."""
        declared = set()
        for f in live:
            declared |= self.loose.get(f, set())
        everything = declared | self.known
        gone = []
        for n in names:
            if n.endswith(".*"):  # a package: its classes are named in full
                pkg = n[:-2]
                if not any(k.startswith(pkg + ".") for k in everything):
                    gone.append(re.escape(pkg) + r"\.[A-Z]\w*")
            elif n not in everything:
                gone.append(re.escape(n))
        if not gone:
            return set()
        ref = re.compile(r"(?<![\w.])(?:%s)\b" % "|".join(gone))
        return {f for f in live if f in self.code and ref.search(self.code[f])}

    def follow(self, removed, live):
        """The files that import a class declared only by the removed files."""
        declared = set()
        for f in live:
            declared |= self.loose.get(f, set())
        found, todo = set(), list(removed)
        while todo:
            f = todo.pop()
            for fq in self.strict.get(f, ()):
                if fq in declared or fq in self.known:
                    continue
                for g in self.importers.get(fq, ()):
                    if g in live and g not in found:
                        found.add(g)
                        todo.append(g)
            live = live - found
        return found


def jar_classes(jars):
    names = set()
    for jar in jars:
        if os.path.isdir(jar):
            for dirpath, _, files in os.walk(jar):
                rel = os.path.relpath(dirpath, jar)
                names.update((rel.replace(os.sep, ".") + "." + f[:-6]).lstrip(".")
                             for f in files if f.endswith(".class") and "$" not in f)
            continue
        try:
            with zipfile.ZipFile(jar) as z:
                names.update(n[:-6].replace("/", ".") for n in z.namelist()
                             if n.endswith(".class") and "$" not in n)
        except (OSError, zipfile.BadZipFile):
            pass
    return names


def main():
    args = sys.argv[1:]
    if "--no-mvn" not in args:
        log("mvn generate-sources (AARs, R, class path)")
        mvn("generate-sources")
    os.makedirs(WORK, exist_ok=True)
    kotlinc_cp = compiler_classpath()
    cp = build.classpath()
    stdlib = [j for j in cp if re.search(r"/kotlin-stdlib[^/]*\.jar$", j)]
    sources = all_sources()
    stubs = stub_sources()
    javac = ["javac", "-J-Xmx4g", "-source", "17", "-target", "17", "-encoding", "UTF-8", "-nowarn",
             "-Xlint:-options", "-proc:none", "-Xmaxerrs", "100000", "-XDshould-stop.ifError=FLOW"]
    # R (aapt's) compiles alone, once
    r_out = os.path.join(WORK, "r-classes")
    shutil.rmtree(r_out, ignore_errors=True)
    code, out, secs = run(javac[:1] + ["-J-Xmx4g", "-encoding", "UTF-8", "-nowarn", "-d", r_out], r_sources(), "javac-r")
    if code != 0:
        sys.stdout.write(out[-5000:])
        sys.exit("the generated R sources don't compile")
    cp = [r_out] + stdlib + cp
    pending = build.read_pending() if "--from-current" in args else set()
    pending &= set(sources)
    broken_stubs = set()
    imports = Imports(sources + stubs, jar_classes(cp))
    kotlin_out = os.path.join(WORK, "kotlin-classes")
    java_out = os.path.join(WORK, "java-classes")
    kotlinc = ["java", "-Xmx6g", "-Xss4m", "-cp", kotlinc_cp, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
               "-no-stdlib", "-no-reflect", "-jvm-target", "17", "-module-name", "pellanix", "-nowarn",
               "-Xnullability-annotations=@android.annotation:warn",
               "-Xnullability-annotations=@io.reactivex.annotations:warn", "-Xbackend-threads=0"]
    log("%d source files, %d stub files; starting from %d pending" % (len(sources), len(stubs), len(pending)))

    def live():
        return [f for f in sources if f not in pending] + [f for f in stubs if f not in broken_stubs]

    def take_off(bad):
        unknown = {f for f in bad if not f.startswith(SRC) and not f.startswith("stubs" + os.sep)}
        if unknown:
            sys.exit("errors outside src/main/java and stubs/: %s" % sorted(unknown))
        bad = bad | imports.follow(bad, set(live()) - bad)
        pending.update(f for f in bad if f.startswith(SRC))
        broken_stubs.update(f for f in bad if f.startswith("stubs" + os.sep))
        return bad

    def compile_step(name, cmd, files):
        code, out, secs = run(cmd, files, name)
        bad, _ = error_files(out)
        if code != 0 and not bad:
            sys.stdout.write(out[-5000:])
            sys.exit("%s failed without a file to blame" % name)
        if bad and name.startswith("javac"):
            pkg_like = re.compile(r"^[a-z]\w*(\.[a-z]\w*)+$")
            names = {pkg + "." + cls for cls, pkg in MISSING_CLASS.findall(out) if pkg_like.match(pkg)}
            names |= {pkg + ".*" for pkg in MISSING_PACKAGE.findall(out) if pkg_like.match(pkg)}
            bad |= imports.mentioning(names, set(live()) - bad)
        n = len(take_off(bad)) if bad else 0
        log("%s: %d files with errors, %d with their importers (%.0fs)" % (name, len(bad), n, secs))
        return not bad

    if pending:
        take_off(set(pending))
    rnd = 0
    while True:
        rnd += 1
        shutil.rmtree(kotlin_out, ignore_errors=True)
        if not compile_step("kotlinc-%d" % rnd, kotlinc, ["-cp", os.pathsep.join(cp), "-d", kotlin_out] + live()):
            continue
        # javac alone until it is clean; Kotlin once more only when Java files went
        first = True
        while True:
            shutil.rmtree(java_out, ignore_errors=True)
            os.makedirs(java_out)
            java = [f for f in live() if f.endswith(".java")]
            rnd += 1
            if compile_step("javac-%d" % rnd, javac, ["-cp", os.pathsep.join([kotlin_out] + cp), "-d", java_out] + java):
                break
            first = False
        if first:
            break
    broken_tests = check_tests(kotlinc, javac, [kotlin_out, java_out] + cp)
    listed = pending | (broken_stubs if "--list-stubs" in args else set())
    with open(build.PENDING, "w") as fh:
        fh.writelines(f + "\n" for f in sorted(listed))
    log("pending.txt: %d of %d files remain out of the build (%d compile)"
        % (len(pending), len(sources), len(sources) - len(pending)))
    if broken_stubs:
        log("stub files with errors (%s): %s" % ("listed too" if "--list-stubs" in args else "fix them",
                                                ", ".join(sorted(broken_stubs))))
    if broken_tests:
        log("test files that don't compile against this list (they use files still on it?): %s"
            % ", ".join(sorted(broken_tests)))
    if (broken_stubs and "--list-stubs" not in args) or broken_tests:
        sys.exit(1)


def check_tests(kotlinc, javac, main_cp):
    """Compile src/test/java and stubs/backend against the main classes; the files with errors."""
    files = []
    for root in [os.path.join(ROOT, "src", "test", "java")] + build.stub_roots(test=True):
        for dirpath, _, names in os.walk(root):
            files += [os.path.relpath(os.path.join(dirpath, n), ROOT) for n in names if n.endswith((".kt", ".java"))]
    if not files:
        return set()
    cp = os.pathsep.join(main_cp + build.classpath(test=True))
    out_dir = os.path.join(WORK, "test-classes")
    shutil.rmtree(out_dir, ignore_errors=True)
    code, out, _ = run(kotlinc + ["-Xfriend-paths=" + main_cp[0]], ["-cp", cp, "-d", out_dir] + sorted(files), "kotlinc-test")
    bad, _ = error_files(out)
    if code == 0:
        java = [f for f in files if f.endswith(".java")]
        if java:
            code, out, _ = run(javac, ["-cp", out_dir + os.pathsep + cp, "-d", out_dir] + java, "javac-test")
            bad, _ = error_files(out)
    if code != 0 and not bad:
        bad = {"(test compile failed: see %s)" % WORK}
    log("tests: %d files, %d with errors" % (len(files), len(bad)))
    return bad


if __name__ == "__main__":
    main()
