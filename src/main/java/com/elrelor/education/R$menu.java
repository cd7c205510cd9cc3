/*
 * Holds one menu ID, main = 0x7F0A0000, used with MenuInflater.inflate.
 */
package com.elrelor.education;

public final class R$menu {
    public static final int main = 2131361792;
}
