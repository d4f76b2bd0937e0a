package com.torrifen.torrifen.domain.backend.models.others;

public class Und_ {
}
