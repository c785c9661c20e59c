{"statusCode": 200, "data": {
  "Frankfurt": {"testers": [
    {"id": "fra-1", "pc": "FRA-PC1", "ec2": "", "ip": "192.0.2.1", "version": "2.19", "freedisk": "120.5", "ie": "", "dns": "", "gpu": "0", "elapsed": 3, "busy": 0},
    {"id": "fra-2", "pc": "FRA-PC2", "ec2": "", "ip": "192.0.2.2", "version": "2.19", "freedisk": "98.1", "ie": "", "dns": "", "gpu": "0", "elapsed": 5, "busy": 1}
  ]},
  "Berlin": {"testers": [
    {"id": "ber-1", "pc": "BER-PC1", "ec2": "", "ip": "192.0.2.11", "version": "2.19", "freedisk": "60.0", "ie": "", "dns": "", "gpu": "1", "elapsed": 2, "busy": 0}
  ]}
}}
