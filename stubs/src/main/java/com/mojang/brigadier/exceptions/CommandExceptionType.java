// Stand-in for the host (Mojang brigadier): a small command parser for the console; not the real library.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
