// Stand-in for Minecraft's JsonToNBT: reads a compound written as {key:value,...} with strings, 1b bytes, ints and [lists].
package net.minecraft.nbt;

public class JsonToNBT {
    private final String text;
    private int pos;

    private JsonToNBT(String text) {
        this.text = text;
    }

    public static NBTBase func_150315_a(String text) throws NBTException {
        JsonToNBT reader = new JsonToNBT(text);
        reader.skipSpaces();
        if (!reader.at('{')) throw new NBTException("Not a compound: " + text);
        NBTBase tag = reader.readValue();
        reader.skipSpaces();
        if (reader.pos != text.length()) throw new NBTException("Text after the tag: " + text);
        return tag;
    }

    private NBTBase readValue() throws NBTException {
        skipSpaces();
        if (at('{')) {
            pos++;
            NBTTagCompound compound = new NBTTagCompound();
            while (!next('}')) {
                String key = at('"') ? readQuoted() : readToken(':').trim();
                skipSpaces();
                if (key.isEmpty() || !at(':')) throw new NBTException("Expected key:value at " + pos + " in " + text);
                pos++;
                compound.func_74782_a(key, readValue());
                separator('}');
            }
            return compound;
        }
        if (at('[')) {
            pos++;
            NBTTagList list = new NBTTagList();
            while (!next(']')) {
                list.func_74742_a(readValue());
                separator(']');
            }
            return list;
        }
        if (at('"')) return new NBTValue((byte) 8, readQuoted());
        String token = readToken(',', '}', ']').trim();
        if (token.isEmpty()) throw new NBTException("Expected a value at " + pos + " in " + text);
        // Only b-suffixed bytes and plain ints become numbers here. Minecraft's parser also reads
        // shorts, longs, floats and doubles by suffix or decimal point, and this stub keeps those
        // as strings.
        if (token.matches("-?\\d+[bB]")) return new NBTValue((byte) 1, Byte.parseByte(token.substring(0, token.length() - 1)));
        if (token.matches("-?\\d+")) return new NBTValue((byte) 3, Integer.parseInt(token));
        return new NBTValue((byte) 8, token);
    }

    private boolean next(char close) throws NBTException {
        skipSpaces();
        if (pos >= text.length()) throw new NBTException("Unclosed '" + close + "' in " + text);
        if (at(close)) {
            pos++;
            return true;
        }
        return false;
    }

    private void separator(char close) throws NBTException {
        skipSpaces();
        if (at(',')) pos++;
        else if (!at(close)) throw new NBTException("Expected ',' or '" + close + "' at " + pos + " in " + text);
    }

    private String readQuoted() throws NBTException {
        StringBuilder value = new StringBuilder();
        for (pos++; pos < text.length(); pos++) {
            char c = text.charAt(pos);
            if (c == '\\' && pos + 1 < text.length()) value.append(text.charAt(++pos));
            else if (c == '"') {
                pos++;
                return value.toString();
            } else value.append(c);
        }
        throw new NBTException("Unclosed string in " + text);
    }

    private String readToken(char... ends) {
        int start = pos;
        while (pos < text.length() && new String(ends).indexOf(text.charAt(pos)) < 0) pos++;
        return text.substring(start, pos);
    }

    private boolean at(char c) {
        return pos < text.length() && text.charAt(pos) == c;
    }

    private void skipSpaces() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }
}
