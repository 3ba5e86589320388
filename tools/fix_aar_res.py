#!/usr/bin/env python3
"""Makes an AAR's res dir readable by aapt 1: <id name=..> becomes <item type="id" ..>, format= is dropped
on android: attrs re-declared in styleables, and every @+id the layouts use is declared in values."""
import os, re, sys

res = sys.argv[1]
ids = set()
for root, _, files in os.walk(res):
    for f in files:
        if not f.endswith(".xml"):
            continue
        p = os.path.join(root, f)
        s = open(p, encoding="utf-8").read()
        n = re.sub(r"<id\s+name=", '<item type="id" name=', s)
        n = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", n)
        n = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", n)
        ids.update(re.findall(r"@\+id/([A-Za-z0-9_]+)", n))
        if n != s:
            open(p, "w", encoding="utf-8").write(n)
if ids:
    os.makedirs(os.path.join(res, "values"), exist_ok=True)
    with open(os.path.join(res, "values", "zz_aapt1_ids.xml"), "w") as out:
        out.write("<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + "</resources>\n")
