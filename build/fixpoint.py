#!/usr/bin/env python3
"""Finds which skipped files compile now, and rewrites build/skip.txt to the rest.

Run from the project's root after `mvn generate-sources` (it needs target/generated-sources/r,
target/aar-classes with the AARs' classes, and the class path in target/classpath.txt, which
`mvn dependency:build-classpath -Dmdep.outputFile=target/classpath.txt` writes).
Every .java file of the first commit is a candidate; javac compiles them all with the stubs and
the R classes, the files it reports errors in drop out, and it goes again until no error is left.
The .kt files go the same way, through the Kotlin compiler that kotlin-maven-plugin brought into
the local Maven repository. The pieces that can never compile as they stand (R$*.java, X.2.java)
stay skipped. With --check FILE... it only reports the errors of one try with those files added.
BUILD_DIR (default target) names the folder that build/prepare.py wrote.
"""
import os
import re
import shutil
import subprocess
import sys
import tempfile

ROOT = os.getcwd()
SRC = "src/main/java"
SKIP = "build/skip.txt"
BUILD = os.environ.get("BUILD_DIR", "target")
ERROR = re.compile(r"^(\S+?\.java):\d+: error:", re.M)
KT_ERROR = re.compile(r"^(\S+?\.kt):\d+:\d+: error:", re.M)
M2 = os.path.expanduser("~/.m2/repository/org/jetbrains/")
KOTLINC = ["kotlin/kotlin-compiler-embeddable/2.2.21/kotlin-compiler-embeddable-2.2.21.jar",
           "kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar",
           "kotlin/kotlin-script-runtime/2.2.21/kotlin-script-runtime-2.2.21.jar",
           "kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar",
           "kotlin/kotlin-daemon-embeddable/2.2.21/kotlin-daemon-embeddable-2.2.21.jar",
           "intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar",
           "annotations/13.0/annotations-13.0.jar",
           "kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar"]


def java_files(base):
    for d, _, files in os.walk(base):
        for name in files:
            if name.endswith(".java"):
                yield os.path.relpath(os.path.join(d, name), base).replace(os.sep, "/")


def compilable(rel):
    name = os.path.basename(rel)
    return not name.startswith("R$") and name.count(".") == 1


def source_files(base):
    for d, _, files in os.walk(base):
        for name in files:
            if name.endswith((".java", ".kt")):
                yield os.path.relpath(os.path.join(d, name), base).replace(os.sep, "/")


def kotlinc(files, out):
    """Compiles the .kt files among files (the .java ones are read for reference); returns the log
    and whether the compiler ended without an error that names a file."""
    kt = [os.path.join(SRC, f) for f in files if f.endswith(".kt")]
    if not kt:
        return "", True
    cp = open("target/classpath.txt").read().strip() + ":" + os.path.join(BUILD, "aar-classes")
    java = [os.path.join(SRC, f) for f in files if f.endswith(".java")]
    java += [os.path.join("stubs", f) for f in java_files("stubs")] if os.path.isdir("stubs") else []
    java += [os.path.join(BUILD, "generated-sources/r", f) for f in java_files(os.path.join(BUILD, "generated-sources/r"))]
    # classes of .kt files dropped in an earlier round must not stay visible to javac
    shutil.rmtree(os.path.join(out, "kclasses"), ignore_errors=True)
    argfile = os.path.join(out, "kotlin-sources.txt")
    with open(argfile, "w") as f:
        f.write("\n".join(kt + java))
    result = subprocess.run(["java", "-Xmx6g", "-cp", ":".join(M2 + j for j in KOTLINC),
                             "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-nowarn", "-no-stdlib", "-no-reflect",
                             "-jvm-target", "17", "-cp", cp, "-d", os.path.join(out, "kclasses"), "@" + argfile],
                            capture_output=True, text=True)
    log = result.stdout + result.stderr
    return log, result.returncode == 0 or bool(KT_ERROR.search(log))


def javac(files, out):
    cp = open("target/classpath.txt").read().strip() + ":" + os.path.join(BUILD, "aar-classes")
    cp += ":" + os.path.join(out, "kclasses")
    proc_out = os.path.join(out, "processor")
    os.makedirs(proc_out, exist_ok=True)
    processor = [os.path.join(SRC, f) for f in files if f.startswith("cn/galvizo/compiler/")]
    proc_args = ["-proc:none"]
    if processor:
        subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-cp", cp, "-d", proc_out,
                        "-processor", "com.google.auto.service.processor.AutoServiceProcessor"]
                       + processor, capture_output=True, text=True)
        proc_args = ["-processorpath", proc_out + ":" + cp]
        cp += ":" + proc_out
    sources = [os.path.join(SRC, f) for f in files
               if f.endswith(".java") and not f.startswith("cn/galvizo/compiler/")]
    sources += [os.path.join("stubs", f) for f in java_files("stubs")] if os.path.isdir("stubs") else []
    sources += [os.path.join(BUILD, "generated-sources/r", f) for f in java_files(os.path.join(BUILD, "generated-sources/r"))]
    argfile = os.path.join(out, "sources.txt")
    with open(argfile, "w") as f:
        f.write("\n".join(sources))
    os.makedirs(os.path.join(out, "classes"), exist_ok=True)
    os.makedirs(os.path.join(out, "empty"), exist_ok=True)
    result = subprocess.run(["javac", "-J-Xmx6g", "-nowarn", "-encoding", "UTF-8", "-Xmaxerrs", "100000",
                             "-XDshould-stop.ifError=FLOW", "-sourcepath", os.path.join(out, "empty"),
                             "-cp", cp, "-d", os.path.join(out, "classes"), "-s", os.path.join(out, "gen")]
                            + proc_args + ["@" + argfile], capture_output=True, text=True)
    return result.stdout + result.stderr


def main():
    skip_lines = open(SKIP).read().splitlines()
    skipped = {l.strip() for l in skip_lines if l.strip() and not l.startswith("#")}
    with tempfile.TemporaryDirectory() as out:
        os.makedirs(os.path.join(out, "gen"))
        if sys.argv[1:2] == ["--check"]:
            extra = {os.path.relpath(f, SRC) if f.startswith(SRC) else f for f in sys.argv[2:]}
            files = [f for f in source_files(SRC) if compilable(f) and (f not in skipped or f in extra)]
            print(kotlinc(files, out)[0])
            print(javac(files, out))
            return
        candidates = {f for f in source_files(SRC) if compilable(f)}
        while True:
            log, ok = kotlinc(sorted(candidates), out)
            if not ok:
                print(log[-3000:])
                print("fixpoint: the Kotlin compiler failed with no file named: all .kt files stay skipped")
                candidates = {f for f in candidates if not f.endswith(".kt")}
            bad = {os.path.relpath(p, SRC) for p in (os.path.relpath(q, ROOT) for q in KT_ERROR.findall(log))
                   if p.startswith(SRC)}
            if bad:
                print(f"fixpoint: {len(candidates)} tried, {len(bad)} .kt files with errors", flush=True)
                candidates -= bad
                continue
            log = javac(sorted(candidates), out)
            if os.environ.get("FIXPOINT_LOG"):
                with open(os.environ["FIXPOINT_LOG"], "a") as f:
                    f.write(log)
            bad = {os.path.relpath(p, SRC) for p in ERROR.findall(log) if p.startswith(SRC)}
            other = [p for p in ERROR.findall(log) if not p.startswith(SRC)]
            if bad:
                # what the annotation processor wrote fails while the classes it names fail
                other = [p for p in other if not p.startswith(out)]
            print(f"fixpoint: {len(candidates)} tried, {len(bad)} with errors", flush=True)
            if other:
                print("errors outside src/main/java (stubs, R):", sorted(set(other))[:20])
                print(log[:5000])
                sys.exit(1)
            if not bad:
                break
            candidates -= bad
    header = [l for l in skip_lines if l.startswith("#")]
    every = {os.path.relpath(os.path.join(d, n), SRC).replace(os.sep, "/")
             for d, _, names in os.walk(SRC) for n in names if n.endswith((".java", ".kt"))}
    rest = sorted(f for f in every if f not in candidates and not os.path.basename(f).startswith("R$"))
    with open(SKIP, "w") as f:
        f.write("\n".join(header + sorted(set(rest))) + "\n")
    print(f"fixpoint: {len(candidates)} compile, {len(set(rest))} stay in {SKIP}")


if __name__ == "__main__":
    main()
