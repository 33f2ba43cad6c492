<?php
// Stand-in for the listing server: lists the properties in properties.json whose owner is the posted id.
$rows = [];
foreach (json_decode(file_get_contents(__DIR__ . '/properties.json'), true) as $p) {
    if ($p['owner'] === ($_POST['id'] ?? '')) {
        unset($p['owner']);
        $rows[] = $p;
    }
}
echo json_encode(['properties' => $rows]);
