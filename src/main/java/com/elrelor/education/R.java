package com.elrelor.education;

public final class R {
}
