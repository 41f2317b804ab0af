/*
 * Parses a text 3D LUT from a stream into LutData. parse feeds each line to parseLine, which
 * writes into shared references for the size and domain bounds and appends to a growing list of
 * floats. After the reader is closed, parse checks the size and the entry count, copies the first
 * size^3*3 values, and rescales them into [0, 1] when a non-default domain was declared. A bad or
 * missing size and incomplete data throw IllegalArgumentException, while data lines that cannot be
 * parsed are skipped.
 */
package com.privalio.camera.lut;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlin.ranges.IntProgression;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.sequences.SequencesKt;

import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.ranges.RangesKt;

@StabilityInferred(parameters = 1)
public final class LutLoader {
    public static final LutLoader INSTANCE = new LutLoader();

    private LutLoader() {
    }

    public static LutData parse(InputStream input) {
        Intrinsics.checkNotNullParameter(input, "input");
        BufferedReader reader = new BufferedReader(new InputStreamReader(input));
        // Ref holders let parseLine write results back across calls; the domain refs start at the
        // defaults, so a file without DOMAIN lines keeps [0, 1].
        Ref.IntRef sizeRef = new Ref.IntRef();
        Ref.ObjectRef<float[]> domainMinRef = new Ref.ObjectRef<>();
        domainMinRef.element = new float[]{0.0f, 0.0f, 0.0f};
        Ref.ObjectRef<float[]> domainMaxRef = new Ref.ObjectRef<>();
        domainMaxRef.element = new float[]{1.0f, 1.0f, 1.0f};
        ArrayList values = new ArrayList(1024);
        try {
            // constrainOnce lets the line sequence be iterated only once, matching the single pass
            // over the reader.
            for (Iterator iterator = SequencesKt.constrainOnce(TextStreamsKt.lineSequence(reader)).iterator(); iterator.hasNext();) {
                String line = (String) iterator.next();
                parseLine(sizeRef, values, domainMinRef, domainMaxRef, line);
            }
        } catch (Throwable th) {
            // Closes the reader and rethrows, so a bad size line still releases the stream.
            CloseableKt.closeFinally(reader, th);
            throw th;
        }
        CloseableKt.closeFinally(reader, null);
        int size = sizeRef.element;
        // Zero means no size line was parsed, because parseLine only stores sizes from 2 to 256.
        if (size <= 0) {
            throw new IllegalArgumentException("missing LUT_3D_SIZE");
        }
        int count = size * size * size * 3;
        // Values beyond count are ignored; for example, size 2 needs 24 floats, and 20 floats
        // report 6 of 8 entries.
        if (values.size() < count) {
            throw new IllegalArgumentException("LUT data incomplete: got " + (values.size() / 3) + " of " + size * size * size + " entries");
        }
        float[] data = new float[count];
        int index = 0;
        while (index < count) {
            Object value = values.get(index);
            Intrinsics.checkNotNullExpressionValue(value, "get(...)");
            data[index] = ((Number) value).floatValue();
            index++;
        }
        float[] domainMin = domainMinRef.element;
        float[] domainMax = domainMaxRef.element;
        // An empty or inverted domain falls back to the default [0, 1] range.
        if (domainMin[0] >= domainMax[0] || domainMin[1] >= domainMax[1] || domainMin[2] >= domainMax[2]) {
            domainMin = new float[]{0.0f, 0.0f, 0.0f};
            domainMax = new float[]{1.0f, 1.0f, 1.0f};
        }
        // Rescale every RGB triple from the declared domain into [0, 1].
        if (domainMin[0] != 0.0f || domainMin[1] != 0.0f || domainMin[2] != 0.0f || domainMax[0] != 1.0f || domainMax[1] != 1.0f || domainMax[2] != 1.0f) {
            // Visits the start index of each triple: 0, 3, 6, and so on up to count-3.
            IntProgression progression = RangesKt.step(RangesKt.until(0, count), 3);
            int first = progression.getFirst();
            int last = progression.getLast();
            int step = progression.getStep();
            // Because size is at least 2, count is at least 24, so this progression is never empty
            // here.
            if ((step > 0 && first <= last) || (step < 0 && last <= first)) {
                while (true) {
                    // For example, with a red domain of 0..2, a red value of 1.5 becomes 0.75
                    // before RangesKt.coerceIn is applied.
                    data[first] = RangesKt.coerceIn((data[first] - domainMin[0]) / (domainMax[0] - domainMin[0]), 0.0f, 1.0f);
                    int green = first + 1;
                    data[green] = RangesKt.coerceIn((data[green] - domainMin[1]) / (domainMax[1] - domainMin[1]), 0.0f, 1.0f);
                    int blue = first + 2;
                    data[blue] = RangesKt.coerceIn((data[blue] - domainMin[2]) / (domainMax[2] - domainMin[2]), 0.0f, 1.0f);
                    // Breaking on last keeps the loop from stepping past the final triple.
                    if (first == last) {
                        break;
                    }
                    first += step;
                }
            }
        }
        // Returns the domain actually used, which may have been reset to the defaults, together
        // with the rescaled data.
        return new LutData(sizeRef.element, data, domainMin, domainMax);
    }

    /**
     * Handles one line: blank lines and lines starting with # or // are ignored. Otherwise the
     * line is split on runs of whitespace, and the first token, upper-cased, chooses the case. The
     * returned Unit is not used by parse.
     */
    private static final Unit parseLine(Ref.IntRef sizeRef, ArrayList values, Ref.ObjectRef<float[]> domainMinRef, Ref.ObjectRef<float[]> domainMaxRef, String raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        String line = StringsKt.trim(raw).toString();
        if (line.length() != 0 && !StringsKt.startsWith(line, "#", false) && !StringsKt.startsWith(line, "//", false)) {
            // Compiled for each line; the find loop below cuts the line around each whitespace
            // run, and a line with none becomes a single token.
            Pattern whitespace = Pattern.compile("\\s+");
            Intrinsics.checkNotNullExpressionValue(whitespace, "compile(...)");
            Matcher matcher = whitespace.matcher(line);
            List parts;
            if (!matcher.find()) {
                parts = CollectionsKt.listOf(line);
            } else {
                ArrayList pieces = new ArrayList(10);
                int start = 0;
                do {
                    pieces.add(line.subSequence(start, matcher.start()).toString());
                    start = matcher.end();
                } while (matcher.find());
                pieces.add(line.subSequence(start, line.length()).toString());
                parts = pieces;
            }
            ArrayList tokens = new ArrayList();
            for (Object next : parts) {
                if (((String) next).length() > 0) {
                    tokens.add(next);
                }
            }
            if (!tokens.isEmpty()) {
                String keyword = (String) tokens.get(0);
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "US");
                // Locale.US keeps keyword matching the same in locales with unusual case rules,
                // such as dotted and dotless i.
                String upperCase = keyword.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                switch (upperCase) {
                    case "DOMAIN_MAX": {
                        // Takes at most three tokens after the keyword and replaces the bound only
                        // if all three parse, so "DOMAIN_MAX 1 x 1" keeps the previous maximum.
                        Iterable fields = CollectionsKt.take(CollectionsKt.drop(tokens, 1), 3);
                        ArrayList parsed = new ArrayList();
                        for (Object next : fields) {
                            Float number = StringsKt.toFloatOrNull((String) next);
                            if (number != null) {
                                parsed.add(number);
                            }
                        }
                        float[] bounds = CollectionsKt.toFloatArray(parsed);
                        if (bounds.length == 3) {
                            domainMaxRef.element = bounds;
                        }
                        return Unit.INSTANCE;
                    }
                    case "DOMAIN_MIN": {
                        Iterable fields = CollectionsKt.take(CollectionsKt.drop(tokens, 1), 3);
                        ArrayList parsed = new ArrayList();
                        for (Object next : fields) {
                            Float number = StringsKt.toFloatOrNull((String) next);
                            if (number != null) {
                                parsed.add(number);
                            }
                        }
                        float[] bounds = CollectionsKt.toFloatArray(parsed);
                        if (bounds.length == 3) {
                            domainMinRef.element = bounds;
                        }
                        return Unit.INSTANCE;
                    }
                    case "TITLE":
                        // Title lines carry no numbers and are skipped.
                        return Unit.INSTANCE;
                    case "LUT_3D_SIZE":
                    case "LUT3DSIZE": {
                        String sizeText = (String) CollectionsKt.getOrNull(tokens, 1);
                        Integer num = null;
                        if (sizeText != null) {
                            Integer intOrNull = StringsKt.toIntOrNull(sizeText);
                            if (intOrNull != null) {
                                int value = intOrNull.intValue();
                                // Accepts 2..256; a missing, non-integer or out-of-range value
                                // throws with the line text.
                                if (2 <= value && value < 257) {
                                    num = intOrNull;
                                }
                            }
                        }
                        if (num != null) {
                            sizeRef.element = num.intValue();
                            return Unit.INSTANCE;
                        }
                        throw new IllegalArgumentException("bad LUT size: " + line);
                    }
                    default: {
                        // Any other line is read as an RGB data triple.
                        Iterable fields = CollectionsKt.take(tokens, 3);
                        ArrayList parsed = new ArrayList();
                        for (Object next : fields) {
                            Float number = StringsKt.toFloatOrNull((String) next);
                            if (number != null) {
                                parsed.add(number);
                            }
                        }
                        // Only complete triples are kept: "0.1 0.2", or a line with a token that
                        // is not a number, adds nothing, and tokens past the third are ignored.
                        // Unknown keywords end up here and are dropped because they do not parse
                        // as floats.
                        if (parsed.size() == 3) {
                            values.add(parsed.get(0));
                            values.add(parsed.get(1));
                            values.add(parsed.get(2));
                        }
                        break;
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
