package org.cloud.library;

public class a {
}
