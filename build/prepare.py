#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (exec-maven-plugin), from the project's root.

1. Mirrors the sources the build compiles into target/included-src: every .java and .kt file of
   src/main/java that build/skip.txt does not name, and everything under stubs/. The R$*.java
   pieces of the first commit are copies of generated R classes and always stay out: aapt makes R.
2. Unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes.jar (and
   libs/*.jar) into target/aar-classes and from there into target/classes, so that they are on the
   class path, and its res/ for aapt.
3. Writes target/app-res (src/main/res plus values/public.xml, which pins every resource that
   exists there to the number the R$*.java pieces give it) and runs aapt: R.java for the app package,
   the packages whose R the code imports and the AARs' packages, and target/resources.ap_.
4. Writes the test_config.properties that Robolectric reads in its default (binary) resource mode.
BUILD_DIR (default target) names another output folder, for a try beside the main build.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
from xml.etree import ElementTree

ROOT = os.getcwd()
SRC = os.path.join(ROOT, "src", "main", "java")
RES = os.path.join(ROOT, "src", "main", "res")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
STUBS = os.path.join(ROOT, "stubs")
TARGET = os.path.join(ROOT, os.environ.get("BUILD_DIR", "target"))
AARS = os.path.join(TARGET, "aars")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "cn.galvizo.pf"
# packages whose R class the code names, besides the app's own
R_PACKAGES = ["cn.galvizo", "cn.galvizo.level2", "cn.galvizo.widget.pullrefresh", "cn.galvizo.video", "cn.galvizo.tableview", "cn.galvizo.trade2",
              "cn.galvizo.open", "cn.galvizo.core", "com.galvizo.libemtrade",
              "com.thinkive.mobile.account", "cn.com.firstcapital.www.openaccount"]
R_PIECE = re.compile(r"(^|/)R\$\w+\.java$")


def read_skip():
    skip = set()
    with open(os.path.join(ROOT, "build", "skip.txt"), encoding="utf-8") as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                skip.add(line)
    return skip


def link(src, dst):
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    try:
        os.link(src, dst)
    except OSError:
        shutil.copy2(src, dst)


def mirror_sources():
    out = os.path.join(TARGET, "included-src")
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    os.makedirs(os.path.join(TARGET, "empty"), exist_ok=True)
    skip = read_skip()
    count = 0
    for base, filter_skip in ((SRC, True), (STUBS, False)):
        for d, _, files in os.walk(base):
            for name in files:
                if not name.endswith((".java", ".kt")):
                    continue
                path = os.path.join(d, name)
                rel = os.path.relpath(path, base).replace(os.sep, "/")
                if filter_skip and (rel in skip or R_PIECE.search(rel)):
                    continue
                link(path, os.path.join(out, rel))
                count += 1
    print(f"prepare: {count} source files in the build, {len(skip)} skipped (build/skip.txt)")


def unpack_aars():
    aars = AARS
    classes = os.path.join(TARGET, "aar-classes")
    res_root = os.path.join(TARGET, "aar-res")
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith(".aar"):
            continue
        stem = name[:-4]
        with zipfile.ZipFile(os.path.join(aars, name)) as aar:
            manifest = ElementTree.fromstring(aar.read("AndroidManifest.xml"))
            packages.append(manifest.get("package"))
            stamp = os.path.join(classes, "." + stem + ".done")
            res_dir = os.path.join(res_root, stem)
            if not os.path.exists(stamp):
                shutil.rmtree(res_dir, ignore_errors=True)
                for entry in aar.namelist():
                    if entry.endswith(".jar") and (entry == "classes.jar" or entry.startswith("libs/")):
                        with zipfile.ZipFile(aar.open(entry)) as jar:
                            for e in jar.namelist():
                                if e.endswith(".class"):
                                    jar.extract(e, classes)
                    elif entry.startswith("res/") and not entry.endswith("/"):
                        aar.extract(entry, res_dir)
                os.makedirs(res_dir, exist_ok=True)
                open(stamp, "w").close()
            if os.path.isdir(os.path.join(res_dir, "res")):
                res_dirs.append(os.path.join(res_dir, "res"))
    shutil.copytree(classes, os.path.join(TARGET, "classes"), dirs_exist_ok=True)
    return res_dirs, packages


def existing_resources(res_dirs, values_only=False):
    """(type, name) of every resource that the given res folders define (with values_only, only
    those that a values file defines, not the ids that layouts make with @+id)."""
    found = set()
    for res in res_dirs:
        for folder in os.listdir(res) if os.path.isdir(res) else []:
            rtype = folder.split("-")[0]
            path = os.path.join(res, folder)
            for name in os.listdir(path):
                file = os.path.join(path, name)
                if rtype == "values":
                    try:
                        tree = ElementTree.parse(file)
                    except ElementTree.ParseError:
                        continue
                    for el in tree.getroot():
                        tag = el.tag
                        if tag == "item":
                            tag = el.get("type") or ""
                        elif tag.endswith("-array"):
                            tag = "array"
                        elif tag == "declare-styleable":
                            for attr in el.findall("attr"):
                                found.add(("attr", attr.get("name")))
                            continue
                        if el.get("name"):
                            found.add((tag, el.get("name").replace(".", "_")))
                elif not values_only:
                    found.add((rtype, name.split(".")[0]))
                    if name.endswith(".xml"):
                        with open(file, encoding="utf-8", errors="replace") as f:
                            for m in re.finditer(r'@\+id/([\w.]+)', f.read()):
                                found.add(("id", m.group(1)))
    return found


def pinned_numbers():
    """(type, name) -> number from the R$*.java pieces of the first commit."""
    numbers = {}
    for d, _, files in os.walk(SRC):
        for name in files:
            m = re.match(r"R\$(\w+)\.java$", name)
            if not m or m.group(1) == "styleable":
                continue
            with open(os.path.join(d, name), encoding="utf-8") as f:
                for field, value in re.findall(r"static final int (\w+) = (0x[0-9a-fA-F]+|\d+);", f.read()):
                    numbers[(m.group(1), field)] = int(value, 0)
    return numbers


def write_app_res(aar_res_dirs):
    out = os.path.join(TARGET, "app-res")
    shutil.rmtree(out, ignore_errors=True)
    if os.path.isdir(RES):
        shutil.copytree(RES, out)
    os.makedirs(os.path.join(out, "values"), exist_ok=True)
    exists = existing_resources([RES])
    in_values = existing_resources([RES], values_only=True)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    ids = list(lines)
    for (rtype, name), value in sorted(pinned_numbers().items(), key=lambda kv: kv[1]):
        # aapt 1 gives attr the first type id, whatever number a piece gives it
        if (rtype, name) in exists and rtype != "attr":
            lines.append(f'    <public type="{rtype}" name="{name}" id="0x{value:08x}" />')
            if rtype == "id" and (rtype, name) not in in_values:
                # aapt 1 takes a public id only when a values file defines it, not a layout's @+id
                ids.append(f'    <item type="id" name="{name}" />')
    for file, content in (("public.xml", lines), ("ids_pinned.xml", ids)):
        with open(os.path.join(out, "values", file), "w", encoding="utf-8") as f:
            f.write("\n".join(content + ["</resources>"]) + "\n")
    return out


def run_aapt(app_res, aar_res_dirs, aar_packages):
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    extra = [p for p in R_PACKAGES + aar_packages if p and p != APP_PACKAGE]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(TARGET, "resources.ap_"),
           "--extra-packages", ":".join(dict.fromkeys(extra)), "-S", app_res]
    for res in aar_res_dirs:
        cmd += ["-S", res]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("prepare: aapt failed")


def write_robolectric_config():
    out = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={MANIFEST}\n")
        f.write(f"android_resource_apk={os.path.join(TARGET, 'resources.ap_')}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")
        if os.path.isdir(ASSETS):
            f.write(f"android_merged_assets={ASSETS}\n")


if __name__ == "__main__":
    mirror_sources()
    aar_res, aar_packages = unpack_aars()
    app_res = write_app_res(aar_res)
    run_aapt(app_res, aar_res, aar_packages)
    write_robolectric_config()
