#!/usr/bin/env python3
"""Keeps build-exclude.txt (the files left out of the build because they don't compile yet).

  python3 tools/exclude.py [-b DIR]               fixpoint: compile, put every file that has an
                                                  error on the list, repeat until the compile is clean
  python3 tools/exclude.py [-b DIR] --shrink [PATH...]
                                                  try to take PATHs (default: the whole list) off the
                                                  list; keeps off what compiles, puts back the rest
Options: -b/--build-dir DIR (default target; use a private folder when others build too),
         --online (let Maven download; default is offline).
The compile is `mvn -o -q -Dbuild.dir=DIR -Dbuild.exclude=<trial list> compile`; the list file is
only written at the end. A file whose error comes from another file that is taken off (it compiled
before) is never put on the list: the taken-off files are then split in halves and tried apart.
"""
import argparse, os, re, subprocess, sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(BASE, "build-exclude.txt")
ROOTS = ("src/main/java/", "stubs/java/")
ERROR = re.compile(r"^\[ERROR\] (/\S+?\.(?:kt|java))(?::|\s)")
# out for good (README): never tried by a --shrink of the whole list
KEEP = re.compile(r"^src/main/java/io/realm/(\w+RealmProxy|DefaultRealmModuleMediator(\.\d+)?)\.java$")


def read_list():
    header, entries = [], set()
    if os.path.exists(LIST):
        for line in open(LIST):
            entry = line.split("#", 1)[0].strip()
            if entry:
                entries.add(entry)
            elif not entries:
                header.append(line.rstrip("\n"))
    return header, entries


def write_list(added, removed):
    """Applies the change to the list as it is now (someone may have changed it meanwhile);
    drops entries whose file is gone."""
    header, entries = read_list()
    entries = (entries | added) - removed
    gone = {e for e in entries if not os.path.exists(os.path.join(BASE, e))}
    for e in sorted(gone):
        print("  gone: " + e)
    with open(LIST, "w") as f:
        f.write("\n".join(header + sorted(entries - gone)) + "\n")


class Build:
    def __init__(self, build_dir, online):
        self.dir, self.online, self.runs = os.path.abspath(build_dir), online, 0

    def errors(self, entries):
        """Compiles with `entries` left out; returns the set of files with errors."""
        os.makedirs(self.dir, exist_ok=True)
        trial = os.path.join(self.dir, "trial-exclude.txt")
        with open(trial, "w") as f:
            f.write("\n".join(sorted(entries)) + "\n")
        cmd = ["mvn", "-B", "-q", "-Dbuild.dir=" + self.dir, "-Dbuild.exclude=" + trial, "compile"]
        if not self.online:
            cmd.insert(1, "-o")
        self.runs += 1
        r = subprocess.run(cmd, cwd=BASE, capture_output=True, text=True)
        if r.returncode == 0:
            return set()
        files = set()
        for line in r.stdout.splitlines():
            m = ERROR.match(line)
            if m:
                rel = os.path.relpath(os.path.realpath(m.group(1)), BASE)
                if not rel.startswith(ROOTS):
                    sys.exit("error in a file that is not a source: " + line)
                files.add(rel)
        if not files:
            sys.stderr.write(r.stdout[-6000:] + r.stderr[-3000:])
            sys.exit("the build failed with no error in a source file (see above)")
        print("  compile %d: %d file(s) with errors" % (self.runs, len(files)), flush=True)
        return files


def fixpoint(build, entries):
    while True:
        bad = build.errors(entries)
        if not bad:
            return entries
        entries = entries | bad


def shrink(build, entries, group):
    """Takes the files of `group` off `entries` where they compile; returns the new list."""
    off = set(group) & entries
    while off:
        bad = build.errors(entries - off)
        if not bad:
            return entries - off
        if bad & off:
            off -= bad
            continue
        # only files that compiled before fail: some file of `off` breaks them
        if len(off) == 1:
            print("  kept on (breaks %s): %s" % (", ".join(sorted(bad)), next(iter(off))))
            return entries
        half = sorted(off)
        entries = shrink(build, entries, half[: len(half) // 2])
        return shrink(build, entries, half[len(half) // 2:])
    return entries


def main():
    ap = argparse.ArgumentParser(description=__doc__, formatter_class=argparse.RawDescriptionHelpFormatter)
    ap.add_argument("-b", "--build-dir", default=os.path.join(BASE, "target"))
    ap.add_argument("--online", action="store_true")
    ap.add_argument("--shrink", action="store_true")
    ap.add_argument("paths", nargs="*")
    a = ap.parse_args()
    entries = read_list()[1]
    build = Build(a.build_dir, a.online)
    if a.shrink:
        group = {os.path.normpath(p) for p in a.paths} if a.paths else {e for e in entries if not KEEP.match(e)}
        missing = group - entries
        if missing:
            print("not on the list: " + ", ".join(sorted(missing)))
        bad = build.errors(entries)
        if bad:
            sys.exit("the build doesn't compile with the list as it is; mend first: " + ", ".join(sorted(bad)))
        new = shrink(build, entries, group & entries)
    else:
        new = fixpoint(build, entries)
    write_list(new - entries, entries - new)
    print("%d compile(s); %d on the list; added %d, taken off %d"
          % (build.runs, len(new), len(new - entries), len(entries - new)))
    for p in sorted(entries - new):
        print("  off: " + p)
    for p in sorted(new - entries):
        print("  on:  " + p)


if __name__ == "__main__":
    main()
