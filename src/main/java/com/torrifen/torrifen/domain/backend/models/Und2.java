package com.torrifen.torrifen.domain.backend.models;

public class Und2 {
}
