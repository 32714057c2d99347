/*
 * Prepares the Android resources and classes that a Maven build and its Robolectric tests need,
 * working around a hand-kept R.java. main runs the steps in a fixed order. unpack extracts the AAR
 * jars and collects each library's rewritten res folder and package. writePublic pins ids from
 * R.java, then aapt compiles everything into resources.ap_. swapApk edits that archive in place,
 * and the library R sources aapt wrote are copied with the same type exchange applied to their
 * text. The static base and target paths are set at the start of main and read by every later
 * step.
 */
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by the pom (generate-sources), as `java build/AndroidBuild.java BASEDIR AAPT`.
 *
 * 1. Unpacks the AARs that maven-dependency-plugin copied (target/aars, target/test-aars): their jars go
 *    into target/classes (test ones into target/test-classes), their res/ is rewritten for aapt v1.
 * 2. Writes res/values/public.xml from the hand-kept R.java, so that aapt gives each resource that exists
 *    exactly R.java's id. aapt v1 wants `attr` as type 0x01, which R.java gives to `anim`: aapt is told
 *    anim is 0x03, and afterwards types 0x01 and 0x03 are exchanged in resources.arsc, in every binary XML
 *    and in the library R classes.
 * 3. Runs aapt over the manifest, the app's res and the AARs' res into target/resources.ap_ and the
 *    library R classes into target/generated-sources/r (the app's own R.java is the hand-kept one).
 * 4. Points Robolectric at the resources (test_config.properties).
 */
public class AndroidBuild {
    static final String PACKAGE = "com.lorvotro.summarize.quiz.mindmap";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Set once at the start of main; unpack, writePublic and the path logic in main resolve every
     * location from them, so no other method may run before main has set them.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // args[0] is the project directory and args[1] the aapt executable; with fewer arguments
        // the build ends with ArrayIndexOutOfBoundsException.
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        String aapt = args[1];

        List<Path> libRes = new ArrayList<>();
        Set<String> extraPackages = new TreeSet<>();
        // Only the main AARs feed aapt: the test AARs get their jars unpacked into test-classes,
        // but the res list and package set handed in for them are discarded.
        unpack(target.resolve("aars"), target.resolve("classes"), libRes, extraPackages);
        unpack(target.resolve("test-aars"), target.resolve("test-classes"), new ArrayList<>(), new TreeSet<>());

        Path appRes = base.resolve("src/main/res");
        Path publicRes = target.resolve("public-res");
        // public.xml lives in its own res folder, which goes to aapt as the first -S, ahead of the
        // app's res and the libraries' res.
        writePublic(appRes, publicRes.resolve("values/public.xml"));

        Path gen = target.resolve("aapt-gen");
        // Clearing aapt-gen means only R files from this run are copied below, so a library
        // dropped from the build leaves no stale R class behind.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = target.resolve("resources.ap_");
        // The command is a list of separate arguments, so a path containing spaces still reaches
        // aapt as one argument.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "--non-constant-id", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", publicRes.toString(), "-S", appRes.toString()));
        // Library res folders follow the app's in the order unpack found them, which is sorted by
        // AAR file name.
        for (Path p : libRes) { cmd.add("-S"); cmd.add(p.toString()); }
        cmd.addAll(List.of("-I", FRAMEWORK, "-J", gen.toString(), "-F", apk.toString()));
        // Packages are joined with colons, e.g. a.b and c.d give "a.b:c.d"; the TreeSet keeps them
        // sorted and unique, and with none the flag is left out entirely.
        if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
        run(cmd);

        // Applying the exchange twice would restore the original numbering, so it must run exactly
        // once on each fresh aapt output; aapt's -f rewrites the archive on every build.
        swapApk(apk);
        Path rOut = target.resolve("generated-sources/r");
        deleteTree(rOut);
        try (Stream<Path> files = Files.walk(gen)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = gen.relativize(f);
                // aapt's own R for the app package is skipped because the hand-kept R.java in src
                // is used; slashes are normalised so the comparison also holds for Windows paths.
                if (rel.toString().replace('\\', '/').equals(PACKAGE.replace('.', '/') + "/R.java")) continue;
                String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                // The same exchange as swap, done on source text: 0x7f010005 becomes 0x7f030005
                // and 0x7f030005 becomes 0x7f010005, while 0x7f020005 and uppercase hex are left
                // alone. This keeps the library R ids equal to the swapped archive.
                Matcher m = Pattern.compile("0x7f0([13])([0-9a-f]{4})").matcher(text);
                text = m.replaceAll(r -> "0x7f0" + (r.group(1).equals("1") ? "3" : "1") + r.group(2));
                Path out = rOut.resolve(rel);
                Files.createDirectories(out.getParent());
                Files.write(out, text.getBytes(StandardCharsets.UTF_8));
            }
        }

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Backslashes become forward slashes because a properties file reads a backslash as an
        // escape; the value points Robolectric at the already swapped archive.
        Files.write(config, ("android_resource_apk=" + apk.toString().replace('\\', '/') + "\n").getBytes());
    }

    // ---- AARs ----

    static void unpack(Path aars, Path classes, List<Path> libRes, Set<String> extraPackages) throws IOException {
        // A missing folder means no AARs of that kind were copied, and the method then does
        // nothing.
        if (!Files.isDirectory(aars)) return;
        Files.createDirectories(classes);
        List<Path> list;
        // Sorting fixes the order in which jars are extracted and res folders are handed to aapt,
        // so it is the same from one build to the next.
        try (Stream<Path> s = Files.list(aars)) { list = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : list) {
            // The file name without the .aar suffix, e.g. core-1.0.aar gives target/aar/core-1.0;
            // the folder is wiped first so files from an earlier version can't linger.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aar/" + name);
            deleteTree(dir);
            // unzip closes the stream it is given, so nothing here needs closing.
            unzip(Files.newInputStream(aar), dir);
            try (Stream<Path> s = Files.walk(dir)) {
                // Every jar in the AAR, at any depth, is extracted into the same classes folder; a
                // class present in two jars ends up as the copy from the jar extracted last.
                for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList()))
                    unzip(Files.newInputStream(jar), classes);
            }
            Path res = dir.resolve("res"), rtxt = dir.resolve("R.txt");
            // A res folder holding only empty subfolders is not passed on to aapt.
            if (Files.isDirectory(res) && hasFiles(res)) {
                Path fixed = dir.resolve("res-fixed");
                fixRes(res, fixed);
                libRes.add(fixed);
            }
            // Only an AAR with a non-empty R.txt gets an R class for its package. Its
            // AndroidManifest.xml must then exist, or reading it throws, and the first package
            // attribute found is the one taken.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                String manifest = new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), StandardCharsets.UTF_8);
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (m.find()) extraPackages.add(m.group(1));
            }
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    /** Rewrites a library's res/ into what aapt v1 (framework API 29) takes. */
    static void fixRes(Path res, Path out) throws IOException {
        // out is rebuilt from scratch each time, so a file removed from res can't survive in
        // res-fixed.
        deleteTree(out);
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            // Qualifiers come from the file's direct parent folder, e.g. values-night-v31.
            String folder = f.getParent().getFileName().toString();
            Matcher v = Pattern.compile("-v(\\d+)").matcher(folder);
            // A -v followed by a number above 29 drops the file: values-v31/x.xml is skipped,
            // drawable-v24/y.xml is kept, and a folder without -vNN is always kept.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) continue; // newer than the framework aapt knows
            Path o = out.resolve(res.relativize(f).toString());
            Files.createDirectories(o.getParent());
            // Every values folder, whatever its qualifiers, goes through fixValues; all other
            // files are copied byte for byte.
            if (folder.startsWith("values")) {
                Files.write(o, fixValues(new String(Files.readAllBytes(f), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
            } else {
                Files.copy(f, o);
            }
        }
    }

    static String fixValues(String xml) {
        // <id name="a"/> becomes <item type="id" name="a"/>, and a closing </id> becomes </item>.
        xml = xml.replaceAll("<id name=", "<item type=\"id\" name=").replace("</id>", "</item>");
        // Whitespace left before /> is removed, so <id name="a" /> ends as <item type="id"
        // name="a"/>.
        xml = xml.replaceAll("(<item type=\"id\" name=\"[^\"]*\")\\s*/>", "$1/>");
        // Attrs in the android: namespace lose their format, e.g. <attr name="android:textColor"
        // format="color"/> becomes <attr name="android:textColor"/>. quoteReplacement keeps any $
        // or backslash in the tag literal.
        Matcher f = Pattern.compile("<attr [^>]*name=\"android:[^>]*>").matcher(xml);
        xml = f.replaceAll(r -> Matcher.quoteReplacement(r.group().replaceAll("\\s*format=\"[^\"]*\"", "")));
        // Only the exact form <attr name="android:lStar"/>, as left by the format removal, is
        // renamed. Once a file uses android_lStar, one float attr of that name is declared right
        // after its opening resources tag, so the name resolves within the library itself.
        xml = xml.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\"/>");
        if (xml.contains("\"android_lStar\"")) xml = xml.replaceFirst("(<resources[^>]*>)", "$1<attr name=\"android_lStar\" format=\"float\"/>");
        // a repeated attr in one declare-styleable is dropped
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(xml);
        // Each declare-styleable block is rebuilt on its own, and text outside the blocks is
        // copied through appendReplacement and appendTail; a file without blocks comes back
        // unchanged.
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // seen is fresh for each block, so one attr may still appear in two different
            // styleables.
            Set<String> seen = new HashSet<>();
            // Matches either a self-closing attr or one with a body up to its first </attr>, plus
            // the whitespace after it. The first occurrence of a name is kept; a second <attr
            // name="x"/> is replaced with nothing, together with its trailing whitespace.
            Matcher a = Pattern.compile("(?s)<attr name=\"([^\"]+)\"(?:[^>]*/>|[^>]*>.*?</attr>)\\s*").matcher(m.group());
            StringBuilder block = new StringBuilder();
            while (a.find()) a.appendReplacement(block, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
            a.appendTail(block);
            m.appendReplacement(sb, Matcher.quoteReplacement(block.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // ---- public.xml from R.java ----

    static void writePublic(Path res, Path out) throws IOException {
        // Each static final class in R.java names a resource type, and each int field in it names
        // one resource of that type.
        String r = new String(Files.readAllBytes(base.resolve("src/main/java/" + PACKAGE.replace('.', '/') + "/R.java")), StandardCharsets.UTF_8);
        // definedResources also fills STYLE_NAMES, which styleName reads below, so it has to run
        // first.
        Map<String, Set<String>> defined = definedResources(res);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // A class body ends at a newline followed by exactly four spaces and a brace, so the
        // nested classes in R.java must keep that indentation.
        Matcher cls = Pattern.compile("(?s)static final class (\\w+) \\{(.*?)\\n    \\}").matcher(r);
        while (cls.find()) {
            String type = cls.group(1);
            // Only fields written as decimal literals match, e.g. int app_name = 2131689500;.
            Matcher f = Pattern.compile("int (\\w+) = (\\d+);").matcher(cls.group(2));
            while (f.find()) {
                // A field with no matching resource in src/main/res gets no public entry.
                if (!defined.getOrDefault(type, Set.of()).contains(f.group(1))) continue;
                long id = Long.parseLong(f.group(2));
                long t = (id >> 16) & 0xff;
                // Exchanges types 1 and 3 inside the id: 2130771978 (0x7f01000a) becomes
                // 0x7f03000a, and 0x7f030002 becomes 0x7f010002. Other types keep their id.
                if (t == 1 || t == 3) id = (id & 0xff00ffffL) | ((t == 1 ? 3L : 1L) << 16);
                // Style fields spell dots as underscores, so the name as written in the values
                // files is emitted instead.
                String name = type.equals("style") ? styleName(res, f.group(1)) : f.group(1);
                sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
            }
        }
        Files.createDirectories(out.getParent());
        Files.write(out, sb.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Maps an R field name back to the style name written in the values files, e.g. Theme_App to
     * Theme.App; it is filled by definedResources.
     */
    static final Map<String, String> STYLE_NAMES = new HashMap<>();

    /**
     * A field not in the map is returned unchanged.
     */
    static String styleName(Path res, String field) { return STYLE_NAMES.getOrDefault(field, field); }

    /** The names of the resources that res/ defines, by type, as R.java spells them. */
    static Map<String, Set<String>> definedResources(Path res) throws IOException {
        Map<String, Set<String>> d = new HashMap<>();
        // Without a res folder no resource counts as defined, so public.xml ends up with no
        // entries.
        if (!Files.isDirectory(res)) return d;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        // string-array and integer-array come before string and integer in the alternation, so the
        // longer tag wins. attr also picks up the children of declare-styleable.
        Pattern item = Pattern.compile("<(string-array|integer-array|string|color|dimen|style|item|bool|integer|array|plurals|declare-styleable|attr)\\b([^>]*)>");
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            // The type is the folder name before its first dash, e.g. drawable-hdpi gives
            // drawable.
            String type = folder.split("-")[0];
            if (!type.equals("values")) {
                // Outside values, each file is one resource named without its extension.
                // Everything from the first dot on is removed, so ic_badge.9.png gives ic_badge.
                d.computeIfAbsent(type, k -> new HashSet<>()).add(f.getFileName().toString().replaceAll("\\..*$", ""));
                continue;
            }
            Matcher m = item.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
            while (m.find()) {
                Matcher n = Pattern.compile("name=\"([^\"]+)\"").matcher(m.group(2));
                // Tags without a name, such as the items of an array, are skipped.
                if (!n.find()) continue;
                String t = m.group(1);
                if (t.equals("item")) {
                    Matcher ty = Pattern.compile("type=\"([^\"]+)\"").matcher(m.group(2));
                    // An item inside a style has a name but no type, e.g. <item
                    // name="android:textColor">, and is skipped.
                    if (!ty.find()) continue;
                    t = ty.group(1);
                }
                t = t.replace("string-array", "array").replace("integer-array", "array");
                // Dots become underscores as in R.java, e.g. Theme.App gives Theme_App; for styles
                // the dotted form is kept in STYLE_NAMES.
                String field = n.group(1).replace('.', '_');
                if (t.equals("style")) STYLE_NAMES.put(field, n.group(1));
                d.computeIfAbsent(t, k -> new HashSet<>()).add(field);
            }
        }
        return d;
    }

    // ---- exchanging types 0x01 and 0x03 in the compiled resources ----

    static int swap(int v) {
        // Only ids whose top byte is 0x7f are touched. 0x7f01000a gives 0x7f03000a and 0x7f030002
        // gives 0x7f010002, while 0x7f020005, or any id with another top byte, is returned
        // unchanged.
        if ((v >>> 24) != 0x7f) return v;
        int t = (v >>> 16) & 0xff;
        return t == 1 ? (v & 0xff00ffff) | 0x30000 : t == 3 ? (v & 0xff00ffff) | 0x10000 : v;
    }

    static void swapValue(ByteBuffer b, int at) { // Res_value: size(2) res0(1) dataType(1) data(4)
        // Only values of data type 0x01, 0x02, 0x07 or 0x08 have their data passed through swap; a
        // value of any other data type keeps its bits even if they look like an id.
        int type = b.get(at + 3) & 0xff;
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) b.putInt(at + 4, swap(b.getInt(at + 4)));
    }

    /**
     * Edits resources.arsc in place: it renumbers the type chunks, exchanges their names in the
     * type-string pool, and passes every id-carrying value and map key through swap.
     */
    static void swapArsc(ByteBuffer b) {
        // Walks the top-level chunks after the table header, each one advancing by the size stored
        // at its offset 4.
        int headerSize = b.getShort(2) & 0xffff, end = b.getInt(4);
        for (int pos = headerSize; pos < end; pos += b.getInt(pos + 4)) {
            // Only chunks typed 0x0200 are entered, and their layout is read as a package.
            if (b.getShort(pos) != 0x0200) continue;
            int pkgHeader = b.getShort(pos + 2) & 0xffff, pkgEnd = pos + b.getInt(pos + 4);
            // The offset of the type-string pool sits after the 8-byte chunk header, a 4-byte id
            // and a 256-byte name.
            int typeStrings = pos + b.getInt(pos + 8 + 4 + 256);
            int offsets = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
            // Exchanges the pool's first and third string offsets. This relies on type id N being
            // named by string N-1, so the names move along with the renumbered type chunks.
            int o0 = b.getInt(offsets), o2 = b.getInt(offsets + 8);
            b.putInt(offsets, o2);
            b.putInt(offsets + 8, o0);
            // Inner chunks start after the package header and run to the package's end.
            for (int c = pos + pkgHeader; c < pkgEnd; c += b.getInt(c + 4)) {
                int type = b.getShort(c) & 0xffff;
                if (type != 0x0201 && type != 0x0202) continue;
                // Byte 8 of both 0x0201 and 0x0202 chunks holds the type id; 1 and 3 are exchanged
                // and all others are kept.
                int id = b.get(c + 8) & 0xff;
                if (id == 1 || id == 3) b.put(c + 8, (byte) (id == 1 ? 3 : 1));
                if (type == 0x0202) continue;
                // For a 0x0201 chunk the entry count is at 12 and the entry start at 16, and an
                // offset table of count 4-byte slots follows the header.
                int count = b.getInt(c + 12), entries = c + b.getInt(c + 16), index = c + (b.getShort(c + 2) & 0xffff);
                for (int i = 0; i < count; i++) {
                    int off = b.getInt(index + 4 * i);
                    // An offset of -1 marks an absent entry, which is skipped.
                    if (off == -1) continue;
                    int e = entries + off, size = b.getShort(e) & 0xffff, flags = b.getShort(e + 2) & 0xffff;
                    // Without bit 0 of flags, the entry holds one value right after its header.
                    // With it, the entry holds a parent id at 8, a count at 12, and count 12-byte
                    // items, each a name id plus a value, all of which are swapped.
                    if ((flags & 1) == 0) { swapValue(b, e + size); continue; }
                    b.putInt(e + 8, swap(b.getInt(e + 8)));
                    int n = b.getInt(e + 12);
                    for (int k = 0, map = e + size; k < n; k++, map += 12) {
                        b.putInt(map, swap(b.getInt(map)));
                        swapValue(b, map + 4);
                    }
                }
            }
        }
    }

    /**
     * Same chunk walk over one binary XML file. In a 0x0180 chunk every 4-byte id is swapped, in a
     * 0x0102 chunk each attribute's value, and in a 0x0104 chunk the single value 4 bytes after
     * its header.
     */
    static void swapXml(ByteBuffer b) {
        int end = b.getInt(4);
        for (int pos = b.getShort(2) & 0xffff; pos < end; pos += b.getInt(pos + 4)) {
            int type = b.getShort(pos) & 0xffff, header = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0180) {
                for (int i = pos + header; i < pos + size; i += 4) b.putInt(i, swap(b.getInt(i)));
            } else if (type == 0x0102) {
                int ext = pos + header;
                // Offsets 8, 10 and 12 of the extension give where the first attribute starts, the
                // size of one attribute and the attribute count; each attribute's value starts 12
                // bytes into it.
                int start = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff, count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) swapValue(b, ext + start + i * attrSize + 12);
            } else if (type == 0x0104) {
                swapValue(b, pos + header + 4);
            }
        }
    }

    /**
     * Rewrites every entry of the aapt output, swapping resources.arsc and the binary XML files,
     * and copying everything else as it was.
     */
    static void swapApk(Path apk) throws IOException {
        // The result goes to a sibling file and replaces the archive only after both are closed,
        // so a failure part way leaves the aapt output where it was.
        Path tmp = apk.resolveSibling("resources.ap_.tmp");
        try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] data = in.getInputStream(e).readAllBytes();
                // The buffer wraps data itself, so the swaps change the very bytes written below;
                // the format is little-endian.
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) swapArsc(b);
                else if (e.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) swapXml(b);
                ZipEntry n = new ZipEntry(e.getName());
                n.setMethod(e.getMethod());
                // A STORED entry needs its size, compressed size and CRC set before putNextEntry,
                // or ZipOutputStream rejects it; for DEFLATED entries these are worked out while
                // writing.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setSize(data.length);
                    n.setCompressedSize(data.length);
                    n.setCrc(crc.getValue());
                }
                out.putNextEntry(n);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    // ---- helpers ----

    static void run(List<String> cmd) throws IOException, InterruptedException {
        // inheritIO sends aapt's output to the build log; any non-zero exit stops the build, with
        // the full command in the message.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }

    /**
     * Extracts a zip stream into dir and closes the stream when done, whether extraction succeeds
     * or fails.
     */
    static void unzip(InputStream stream, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(stream)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // An entry whose normalised path leaves dir, e.g. ../x, is skipped.
                Path o = dir.resolve(e.getName()).normalize();
                if (!o.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(o); continue; }
                Files.createDirectories(o.getParent());
                // REPLACE_EXISTING lets a later archive overwrite a file unpacked before it.
                Files.copy(zip, o, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Deletes deepest paths first by sorting in reverse, e.g. a/b/c before a/b before a, so each
     * folder is empty when its turn comes; a missing path is a no-op.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
