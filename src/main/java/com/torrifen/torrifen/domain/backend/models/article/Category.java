package com.torrifen.torrifen.domain.backend.models.article;

public class Category {
}
