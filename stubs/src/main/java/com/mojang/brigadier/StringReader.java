// Stand-in for the host (Mojang brigadier): a small command parser for the console; not the real library.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

/**
 * Only a double quote opens a quoted string here, whereas Brigadier's StringReader also accepts a
 * single quote. readInt reports every failure, empty or malformed, as the same expected-integer
 * error, where Brigadier gives separate expected and invalid integer errors.
 */
public class StringReader {
    private static final SimpleCommandExceptionType EXPECTED_INT =
            new SimpleCommandExceptionType(new LiteralMessage("Expected integer"));
    private static final SimpleCommandExceptionType EXPECTED_QUOTE =
            new SimpleCommandExceptionType(new LiteralMessage("Expected quote to start a string"));
    private static final SimpleCommandExceptionType UNCLOSED_QUOTE =
            new SimpleCommandExceptionType(new LiteralMessage("Unclosed quoted string"));
    private static final SimpleCommandExceptionType INVALID_ESCAPE =
            new SimpleCommandExceptionType(new LiteralMessage("Invalid escape sequence in quoted string"));

    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public char read() {
        return string.charAt(cursor++);
    }

    public void skip() {
        cursor++;
    }

    public void skipWhitespace() {
        while (canRead() && Character.isWhitespace(peek())) {
            cursor++;
        }
    }

    public String getRemaining() {
        return string.substring(cursor);
    }

    private static boolean isUnquotedChar(char c) {
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')
                || c == '_' || c == '-' || c == '.' || c == '+';
    }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && isUnquotedChar(peek())) {
            cursor++;
        }
        return string.substring(start, cursor);
    }

    public String readQuotedString() throws CommandSyntaxException {
        if (!canRead()) {
            return "";
        }
        int start = cursor;
        if (peek() != '"') {
            throw EXPECTED_QUOTE.create();
        }
        cursor++;
        StringBuilder result = new StringBuilder();
        while (canRead()) {
            char c = read();
            if (c == '"') {
                return result.toString();
            }
            if (c == '\\') {
                if (!canRead() || (peek() != '"' && peek() != '\\')) {
                    cursor = start;
                    throw INVALID_ESCAPE.create();
                }
                result.append(read());
            } else {
                result.append(c);
            }
        }
        cursor = start;
        throw UNCLOSED_QUOTE.create();
    }

    public String readString() throws CommandSyntaxException {
        if (canRead() && peek() == '"') {
            return readQuotedString();
        }
        return readUnquotedString();
    }

    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        while (canRead() && ((peek() >= '0' && peek() <= '9') || peek() == '-' || peek() == '.')) {
            cursor++;
        }
        try {
            return Integer.parseInt(string.substring(start, cursor));
        } catch (NumberFormatException e) {
            cursor = start;
            throw EXPECTED_INT.create();
        }
    }
}
