package com.obmenia.third;

public final class R {
    private R() {
    }
}
