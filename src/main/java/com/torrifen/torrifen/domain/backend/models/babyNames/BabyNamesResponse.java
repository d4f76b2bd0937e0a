package com.torrifen.torrifen.domain.backend.models.babyNames;

public class BabyNamesResponse {
}
